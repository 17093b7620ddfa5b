/*
 * Zero-argument callback over one captured target: kind 0 casts it to DatePickerDialog for the
 * page-2 showDatePicker body, any other kind casts it to a0_2 for the page-3 handleStateHolder
 * body.
 */
package com.alvarix.ui.booking;

import S0.a0_2;

import android.app.DatePickerDialog;

public final class DatePickerSupplier implements Qd.a_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    /**
     * Typed Object because its real type depends on kind; a mismatch throws ClassCastException
     * inside invoke.
     */
    public final Object target;

    public DatePickerSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return TableBookingPage2Kt$TableBookingPage2$7$1.showDatePicker((DatePickerDialog) target);
            default:
                return TableBookingPage3Kt$TableBookingPage3$4$1$1$1$2$1$1.handleStateHolder((a0_2) target);
        }
    }
}
