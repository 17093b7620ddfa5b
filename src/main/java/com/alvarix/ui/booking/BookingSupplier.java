/*
 * Zero-argument Qd.a_2 callback holding two untyped values; kind 0 treats both as b0_2 states for
 * updatePreviewStates, any other kind treats them as a Function1 and a String for onValueSubmit.
 */
package com.alvarix.ui.booking;

import S0.b0_2;

import kotlin.jvm.functions.Function1;

public final class BookingSupplier implements Qd.a_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Object first;
    public final Object second;

    public BookingSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Casts happen only when invoke runs, so values of the wrong type are not caught
                // at construction.
                return BookingPreviewKt.updatePreviewStates((b0_2) first, (b0_2) second);
            default:
                return TableBookingPage2Kt.onValueSubmit((Function1) first, (String) second);
        }
    }
}
