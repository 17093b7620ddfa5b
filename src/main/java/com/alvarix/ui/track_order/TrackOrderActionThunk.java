/*
 * Wraps one of four no-argument track-order actions in a single Qd.a_2 object, each receiving the
 * same navController and state captured at construction. The constructor stores that pair with a
 * kind number, and invoke forwards both to the method the kind selects and returns its result
 * unchanged.
 */
package com.alvarix.ui.track_order;

import S0.b0_2;

import i3.r_2;

public final class TrackOrderActionThunk implements Qd.a_2 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final r_2 navController;
    public final b0_2 state;

    public TrackOrderActionThunk(r_2 navController, b0_2 state, int i) {
        this.kind = i;
        this.navController = navController;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TrackOrderKt$TrackOrderScreen$5$2$1$2$2$1$2.navigateWithState(this.navController, this.state);
            case 1:
                return TrackOrderKt$TrackOrderScreen$5$2$1$2$2$1$2$4.navigateAndDismiss(this.navController, this.state);
            case 2:
                return TrackOrderKt$TrackOrderScreen$5$2$1$2$2$1$2$4$1$1.onConfirm(this.navController, this.state);
            // Any kind other than 0, 1 or 2, including negative values, ends up here and runs
            // onDismiss.
            default:
                return TrackOrderKt$TrackOrderScreen$5$2$1$2$2$1$2$4$1$1.onDismiss(this.navController, this.state);
        }
    }
}
