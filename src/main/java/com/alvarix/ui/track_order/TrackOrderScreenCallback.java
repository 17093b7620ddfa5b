/*
 * Holds only a kind number and dispatches its single argument to a graphics-layer setup or to one
 * of two offset functions, so one class serves three stateless callbacks.
 */
package com.alvarix.ui.track_order;

import kotlin.jvm.functions.Function1;

import o1.C_2;

public final class TrackOrderScreenCallback implements Function1 {
    // Selects which lambda body invoke runs.
    public final int kind;

    public TrackOrderScreenCallback(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 1 and 2 and above all expect a boxed Integer, while kind 0 expects a C_2; a
        // mismatched argument throws ClassCastException.
        switch (this.kind) {
            case 0:
                return TrackOrderKt$TrackOrderScreen$5.configureGraphicsLayer((C_2) obj);
            case 1:
                return TrackOrderKt$TrackOrderScreen$5$2$1$2$2$1$2$4.enterOffset((Integer) obj);
            default:
                return TrackOrderKt$TrackOrderScreen$5$2$1$2$2$1$2$4.exitOffset((Integer) obj);
        }
    }
}
