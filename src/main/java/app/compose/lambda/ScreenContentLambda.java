/*
 * Captures a modifier, a long and two ints, and on each invoke replays r0_2.b with them and the
 * composer, returning E_2.a.
 */
package app.compose.lambda;

import Cd.E_2;

import S0.n_2;

import X5.r0_2;

import h1.t_2;

public final class ScreenContentLambda implements Qd.d_2 {
    public final t_2 $modifier;
    public final int $missed;
    public final int $startRestartGroup;
    public final long $tokens;

    public ScreenContentLambda(t_2 modifier, long tokens, int missed, int startRestartGroup) {
        this.$modifier = modifier;
        this.$tokens = tokens;
        this.$missed = missed;
        this.$startRestartGroup = startRestartGroup;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        n_2 composer = (n_2) composerArg;
        ((Number) changedArg).intValue();
        t_2 modifier = this.$modifier;
        long tokens = this.$tokens;
        // $missed | 1 forces bit 0 before S0.t_2.R, so 4 becomes 5; $startRestartGroup goes last,
        // unchanged.
        r0_2.b(modifier, tokens, composer, S0.t_2.R(this.$missed | 1), this.$startRestartGroup);
        return E_2.a;
    }
}
