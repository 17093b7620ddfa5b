/*
 * Defers a shimmer-section call until invoke supplies its two remaining arguments. Kind 0 forwards
 * the stored t_2, flag and both ints, together with p1 and the unboxed p2, to
 * recomposeBookingHistoryShimmer and returns its result. Kind 1 calls s1_2.b with the stored b0_2
 * instead, replaces the value of p2 with S0.t_2.R(1), and returns E_2.a.
 */
package com.alvarix.ui.booking_history;

import Cd.E_2;

import dc.s1_2;

import fe.b0_2;

import h1.t_2;

public final class ShimmerSectionLambda implements Qd.d_2 {
    public final Object content;
    public final boolean flag;
    public final int arg;
    public final int arg2;
    public final int kind;

    /**
     * The trailing int only sets this constructor's signature apart from the other one; its value
     * is never stored.
     */
    public ShimmerSectionLambda(b0_2 content, boolean flag, int arg, int arg2, int placeholder) {
        kind = 1;
        this.content = content;
        this.flag = flag;
        this.arg = arg;
        this.arg2 = arg2;
    }

    public ShimmerSectionLambda(int arg, int arg2, t_2 content, boolean flag) {
        kind = 0;
        this.content = content;
        this.flag = flag;
        this.arg = arg;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                t_2 modifier = (t_2) content;
                S0.n_2 composer = (S0.n_2) p1;
                int changed = ((Integer) p2).intValue();
                return BookingHistoryShimmerKt.recomposeBookingHistoryShimmer(modifier, flag, arg, arg2, composer, changed);
            }
            default: {
                b0_2 state = (b0_2) content;
                S0.n_2 composer = (S0.n_2) p1;
                ((Integer) p2).intValue();
                int changed = S0.t_2.R(1);
                s1_2.b(state, flag, arg, arg2, composer, changed);
                return E_2.a;
            }
        }
    }

}
