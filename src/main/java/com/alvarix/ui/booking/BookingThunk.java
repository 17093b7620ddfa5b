/*
 * Zero-argument callback that passes one captured b0_2 state to one of eleven handlers chosen by
 * kind. Kinds 0 to 3 go to the BookingPreview lambda holder, 4 to 7 to BookingPreviewKt, 8 and 9
 * to the first two table booking pages, and every other value to TableBookingPage3Kt.
 */
package com.alvarix.ui.booking;

import S0.b0_2;

public final class BookingThunk implements Qd.a_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final b0_2 state;

    public BookingThunk(b0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return BookingPreviewKt$BookingPreview$16$1.onStateOpen(state);
            case 1:
                return BookingPreviewKt$BookingPreview$16$1.onStateClose(state);
            case 2:
                return BookingPreviewKt$BookingPreview$16$1.onStateToggle(state);
            case 3:
                return BookingPreviewKt$BookingPreview$16$1.onStateReset(state);
            case 4:
                return BookingPreviewKt.onPreviewClick(state);
            case 5:
                return BookingPreviewKt.onPreviewDismiss(state);
            case 6:
                return BookingPreviewKt.onPreviewConfirm(state);
            case 7:
                return BookingPreviewKt.onPreviewCancel(state);
            case 8:
                return TableBookingPage1Kt.onPageStateClick(state);
            case 9:
                return TableBookingPage2Kt.onSlotStateClick(state);
            // Any kind above 9 or below 0 lands here, for example 10 or -1.
            default:
                return TableBookingPage3Kt.onSummaryStateClick(state);
        }
    }
}
