/*
 * Holds a String, a long text color, a Q_2 style and three flags, and on each invoke passes them
 * unchanged, together with the composer, to s0_2.c before returning E_2.a. Only these six values
 * are kept from the constructor.
 */
package app.compose.lambda;

import Cd.E_2;

import R1.Q_2;

import S0.n_2;
import S0.t_2;

import X5.s0_2;

public final class ContentLambda implements Qd.d_2 {
    public final boolean $isExpanded;
    public final boolean $isHeading;
    public final String $sizeDp;
    public final boolean $state;
    public final Q_2 $style;
    public final long $textColor;

    public ContentLambda(String sizeDp, long textColor, Q_2 style, boolean isExpanded, boolean isHeading, boolean state, int flags) {
        this.$sizeDp = sizeDp;
        this.$textColor = textColor;
        this.$style = style;
        this.$isExpanded = isExpanded;
        this.$isHeading = isHeading;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        n_2 composer = (n_2) composerArg;
        ((Number) changedArg).intValue();
        String str = this.$sizeDp;
        long textColor = this.$textColor;
        Q_2 style = this.$style;
        boolean isExpanded = this.$isExpanded;
        boolean isHeading = this.$isHeading;
        boolean state = this.$state;
        // The last argument comes from the constant 1 through t_2.R, so no changed value from the
        // caller reaches s0_2.c.
        s0_2.c(str, textColor, style, isExpanded, isHeading, state, composer, t_2.R(1));
        return E_2.a;
    }
}
