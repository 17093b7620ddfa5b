/*
 * Adapts a two-argument Qd.d_2 call into one of two BookingPreviewKt handlers, passing along the
 * two b0_2 states captured at construction; kind picks the handler.
 */
package com.alvarix.ui.booking;

import S0.b0_2;

public final class BookingBiFunction implements Qd.d_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final b0_2 firstState;
    public final b0_2 secondState;

    public BookingBiFunction(b0_2 firstState, b0_2 secondState, int kind) {
        this.kind = kind;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int selected = kind;
        // Both arguments are cast before the switch, so a non-String argument throws
        // ClassCastException whatever the kind.
        String firstText = (String) first;
        String secondText = (String) second;
        // Kind 0 goes to onPreviewRangePicked; every other value, not just 1, falls to
        // onPreviewValuesPicked.
        switch (selected) {
            case 0:
                return BookingPreviewKt.onPreviewRangePicked(firstState, secondState, firstText, secondText);
            default:
                return BookingPreviewKt.onPreviewValuesPicked(firstState, secondState, firstText, secondText);
        }
    }
}
