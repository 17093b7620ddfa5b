/*
 * Wraps another Qd.a_2 and, when called, hands it to one of five invokeAction lambda bodies from
 * booking pages 1 to 3, chosen by kind, returning whatever that body returns.
 */
package com.alvarix.ui.booking;

public final class NestedSupplier implements Qd.a_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Qd.a_2 action;

    public NestedSupplier(int kind, Qd.a_2 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return TableBookingPage1Kt$TableBookingPage1$4$1.invokeAction(action);
            case 1:
                return TableBookingPage2Kt$TableBookingPage2$7$1.invokeAction(action);
            case 2:
                return TableBookingPage2Kt$TableBookingPage2$7$1$1$1$5.invokeAction(action);
            case 3:
                return TableBookingPage3Kt$TableBookingPage3$4$1.invokeAction(action);
            // Kind 4 and any value outside 0 to 3 reach the nested page-3 body.
            default:
                return TableBookingPage3Kt$TableBookingPage3$4$1$1$1$4.invokeAction(action);
        }
    }
}
