/*
 * Runs one of five single-target actions on a stored value: four act on a b0_2, and one navigates
 * back through an r_2.
 */
package com.alvarix.ui.track_order;

import S0.b0_2;

import i3.r_2;

public final class TrackOrderSupplier implements Qd.a_2 {
    // Selects which lambda body invoke runs.
    public final int kind;
    /**
     * Must be a b0_2 for kinds 0 to 3 and an r_2 for any other kind; otherwise the cast in invoke
     * throws ClassCastException.
     */
    public final Object target;

    public TrackOrderSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TrackOrderKt$TrackOrderScreen$5$2$1$2$2$1$2$4.dismissState((b0_2) this.target);
            case 1:
                return TrackOrderKt.clearState((b0_2) this.target);
            case 2:
                return TrackOrderKt.enableState((b0_2) this.target);
            case 3:
                return TrackOrderKt.resetState((b0_2) this.target);
            // Every kind outside 0 to 3, negative values included, reaches navigateBack.
            default:
                return TrackOrderKt$TrackOrderScreen$5.navigateBack((r_2) this.target);
        }
    }
}
