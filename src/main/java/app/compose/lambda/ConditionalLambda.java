/*
 * Computes a value from the shared A0_2 state each time it is invoked, with kind choosing which
 * reading of state.a, and for kind 1 also state.e, is returned.
 */
package app.compose.lambda;

import app.compose.foundation.A0_2;

public final class ConditionalLambda implements Qd.a_2 {
    public final int kind;
    public final A0_2 state;

    public ConditionalLambda(A0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 yields a Dp of 8 or 0, the other kinds compare the state's values
        switch (this.kind) {
            case 0:
                return new d2.f_2((float) (this.state.a.p() > 0 ? 8 : 0));
            case 1:
                // True while a is still below e, so 3 against 5 gives true and equal values give
                // false.
                return Boolean.valueOf(this.state.a.p() < this.state.e.p());
            default:
                return Boolean.valueOf(this.state.a.p() > 0);
        }
    }
}
