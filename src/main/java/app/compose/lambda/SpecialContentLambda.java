/*
 * Captures a String, four booleans, two Qd.a_2 callbacks, a t_2 and two ints. On invoke it
 * forwards them with the composer to s0_2.b and returns E_2.a. The values reach s0_2.b in
 * constructor order, with the composer inserted before the flags.
 */
package app.compose.lambda;

import Cd.E_2;

import S0.n_2;

import X5.s0_2;

import h1.t_2;

public final class SpecialContentLambda implements Qd.d_2 {
    public final String $catchup;
    public final t_2 $content;
    public final boolean $default;
    public final boolean $exception;
    public final int $flags;
    public final boolean $keepScreenOn;
    public final Qd.a_2 $launcher;
    public final boolean $network;
    public final Qd.a_2 $screen;
    public final int $startRestartGroup;

    /**
     * The three trailing booleans network, keepScreenOn and exception share a type, so swapping
     * them at a call site compiles but changes what s0_2.b receives.
     */
    public SpecialContentLambda(String catchup, boolean defaultValue, Qd.a_2 screen, t_2 content, boolean network, boolean keepScreenOn, boolean exception, Qd.a_2 launcher, int flags, int startRestartGroup) {
        this.$catchup = catchup;
        this.$default = defaultValue;
        this.$screen = screen;
        this.$content = content;
        this.$network = network;
        this.$keepScreenOn = keepScreenOn;
        this.$exception = exception;
        this.$launcher = launcher;
        this.$flags = flags;
        this.$startRestartGroup = startRestartGroup;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        n_2 composer = (n_2) composerArg;
        ((Number) changedArg).intValue();
        String str = this.$catchup;
        boolean defaultValue = this.$default;
        Qd.a_2 screen = this.$screen;
        t_2 content = this.$content;
        boolean network = this.$network;
        boolean keepScreenOn = this.$keepScreenOn;
        boolean exception = this.$exception;
        Qd.a_2 launcher = this.$launcher;
        int flags = this.$flags;
        // flags | 1 sets bit 0 before S0.t_2.R, so 8 becomes 9 and 9 stays 9; $startRestartGroup
        // follows it unchanged.
        s0_2.b(str, defaultValue, screen, content, network, keepScreenOn, exception, launcher, composer, S0.t_2.R(flags | 1), this.$startRestartGroup);
        return E_2.a;
    }
}
