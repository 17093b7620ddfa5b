/*
 * Packages a size, modifier, HistoryCart and two int flags as a two-argument d_2 callback. The
 * callback forwards these values, with an n_2 and an int taken at call time, to one of two restart
 * functions in TrackOrderKt. The constructor that built the object fixes which function runs, not
 * any call parameter.
 */
package com.alvarix.ui.track_order;

import Qd.d_2;

import S0.n_2;

import com.alvarix.model.HistoryCart;

import h1.t_2;

public final class TrackOrderSizedFunction implements d_2 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final float size;
    public final t_2 modifier;
    public final HistoryCart historyCart;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Taking the HistoryCart before the modifier sets kind to 0, which selects
     * restartSizedCartContent.
     */
    public TrackOrderSizedFunction(float f, HistoryCart historyCart, t_2 modifier, int i, int i2) {
        this.kind = 0;
        this.size = f;
        this.historyCart = historyCart;
        this.modifier = modifier;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The second argument must be a non-null Integer because it is unboxed before the
                // call.
                return TrackOrderKt.restartSizedCartContent(this.size, this.historyCart, this.modifier, this.changedFlags, this.defaultFlags, (n_2) obj, ((Integer) obj2).intValue());
            default:
                return TrackOrderKt.restartSizedCartContentAlt(this.size, this.historyCart, this.modifier, this.changedFlags, this.defaultFlags, (n_2) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Taking the modifier before the HistoryCart sets kind to 1. The two constructors differ only
     * in argument order, so that order alone decides which restart function runs.
     */
    public TrackOrderSizedFunction(float f, t_2 modifier, HistoryCart historyCart, int i, int i2) {
        this.kind = 1;
        this.size = f;
        this.modifier = modifier;
        this.historyCart = historyCart;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }
}
