/*
 * Binds one b0_2 to a Function1 that either handles a map MotionEvent (kind 0) or applies a
 * Boolean toggle (any other kind), both through static screen helpers.
 */
package com.alvarix.ui.track_order;

import S0.b0_2;

import android.view.MotionEvent;

import kotlin.jvm.functions.Function1;

public final class TrackOrderTouchCallback implements Function1 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final b0_2 state;

    public TrackOrderTouchCallback(b0_2 state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TrackOrderKt$TrackOrderScreen$5.onMapTouch(this.state, (MotionEvent) obj);
            default:
                // The Boolean is unboxed here, so a null argument throws NullPointerException.
                return TrackOrderKt$TrackOrderScreen$5$2$1$2$2$1$2$7.onToggle(this.state, ((Boolean) obj).booleanValue());
        }
    }
}
