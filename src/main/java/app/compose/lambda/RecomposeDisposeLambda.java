/*
 * A stateless shared body whose only action is calling W() on the composer once the bit test
 * passes and F() returns true; every path returns E_2.a.
 */
package app.compose.lambda;

import Cd.E_2;

import S0.n_2;
import S0.s_2;

public final class RecomposeDisposeLambda implements Qd.d_2 {
    public static final RecomposeDisposeLambda INSTANCE = new RecomposeDisposeLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        n_2 composer = (n_2) composerArg;
        // Only when the low two bits of the changed flags are 2
        if ((((Number) changedArg).intValue() & 3) == 2) {
            // The cast assumes the concrete S0.s_2 and is reached only after the bit test.
            s_2 composerImpl = (s_2) composer;
            if (composerImpl.F()) {
                composerImpl.W();
                return E_2.a;
            }
        }
        return E_2.a;
    }
}
