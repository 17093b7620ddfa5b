/*
 * Stores two untyped values and, when invoked, either toggles two b0_2 states (kind 0) or shares
 * an order with a Context (any other kind).
 */
package com.alvarix.ui.track_order;

import S0.b0_2;

import android.content.Context;

import com.alvarix.model.OrderDetail;

public final class TrackOrderThunk implements Qd.a_2 {
    // Selects which lambda body invoke runs.
    public final int kind;
    /**
     * For kind 0 both values are cast to b0_2; otherwise first must be an OrderDetail and second a
     * Context.
     */
    public final Object first;
    public final Object second;

    public TrackOrderThunk(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TrackOrderKt$TrackOrderScreen$5$2$1$2$2$1$2.toggleStates((b0_2) this.first, (b0_2) this.second);
            default:
                return TrackOrderKt.shareOrder((OrderDetail) this.first, (Context) this.second);
        }
    }
}
