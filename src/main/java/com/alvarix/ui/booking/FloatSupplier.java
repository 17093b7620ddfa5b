/*
 * Reads a captured Z_2 through the float-reading lambda body of booking page 1, 2 or 3, chosen by
 * kind 0, 1 or anything else, and returns that float.
 */
package com.alvarix.ui.booking;

import S0.Z_2;

public final class FloatSupplier implements Qd.a_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Z_2 floatState;

    public FloatSupplier(Z_2 floatState, int kind) {
        this.kind = kind;
        this.floatState = floatState;
    }

    @Override
    public final Object invoke() {
        float value;
        switch (kind) {
            case 0:
                value = TableBookingPage1Kt$TableBookingPage1$4$1.readFloatState(floatState);
                break;
            case 1:
                value = TableBookingPage2Kt$TableBookingPage2$7$1.readFloatState(floatState);
                break;
            default:
                value = TableBookingPage3Kt$TableBookingPage3$4$1.readFloatState(floatState);
                break;
        }
        // Returning the primitive from an Object method autoboxes it, so callers always receive a
        // non-null Float.
        return value;
    }
}
