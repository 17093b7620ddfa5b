/*
 * Function0 that reads one of two states from its StateHolder on each call: kind 0 gives
 * primaryState and any other kind secondaryState, so it always sees the holder's current value.
 */
package app.payment.flow;

import kotlin.jvm.functions.Function0;

public final class StateSelector implements Function0 {

    public final int kind;

    public StateSelector(StateHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return this.owner.primaryState;
            default:
                return this.owner.secondaryState;
        }
    }

    public final StateHolder owner;
}
