/*
 * Routes one callback argument to one of three TrackOrderKt handlers, casting both the stored
 * target and the argument to the types that handler takes.
 */
package com.alvarix.ui.track_order;

import S0.J_2;

import android.view.MotionEvent;

import com.alvarix.model.OrderDetail;

import i8.d_2;

import kotlin.jvm.functions.Function1;

public final class TrackOrderDispatch implements Function1 {
    // Selects which lambda body invoke runs.
    public final int kind;
    /**
     * Its runtime type must match kind: a TrackOrderViewModel for 0, an OrderDetail for 1, and a
     * Function1 for any other value, or invoke throws ClassCastException.
     */
    public final Object target;

    public TrackOrderDispatch(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TrackOrderKt.handleDineInFailure((TrackOrderViewModel) this.target, (J_2) obj);
            case 1:
                return TrackOrderKt.onCameraState((OrderDetail) this.target, (d_2) obj);
            default:
                return TrackOrderKt.forwardMotionEvent((Function1) this.target, (MotionEvent) obj);
        }
    }
}
