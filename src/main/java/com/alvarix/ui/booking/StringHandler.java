/*
 * Function1 that forwards a String argument, with one captured b0_2 state, to one of three
 * field-change lambda bodies of booking page 1: kind 0 the first field, 1 the second, anything
 * else the third.
 */
package com.alvarix.ui.booking;

import S0.b0_2;

import kotlin.jvm.functions.Function1;

public final class StringHandler implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final b0_2 state;

    public StringHandler(b0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                // The argument is unchecked until this cast; a non-String value throws
                // ClassCastException.
                return TableBookingPage1Kt$TableBookingPage1$4$1.onFirstFieldChange(state, (String) value);
            case 1:
                return TableBookingPage1Kt$TableBookingPage1$4$1.onSecondFieldChange(state, (String) value);
            default:
                return TableBookingPage1Kt$TableBookingPage1$4$1.onThirdFieldChange(state, (String) value);
        }
    }
}
