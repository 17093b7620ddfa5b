/*
 * Holds a fixed set of field arguments and, when called, forwards them plus the call's two
 * arguments to a recompose function: TableBookingPage2Kt for kind 0, AddAddressDialogKt for
 * anything else. Both branches pass the same captured values in the same order, so only the target
 * differs.
 */
package com.alvarix.ui.booking;

import com.alvarix.ui.my_addresses.AddAddressDialogKt;

import kotlin.jvm.functions.Function1;

public final class BookingContentBuilder implements Qd.d_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final float floatValue;
    public final String text;
    public final h1.t_2 modifier;
    public final boolean flag;
    public final Function1 callback;
    /**
     * changed and defaults pass through untouched, after the five field values and before the
     * call's own two arguments.
     */
    public final int changed;
    public final int defaults;

    public BookingContentBuilder(float value, String text, h1.t_2 modifier, boolean flag, Function1 function, int changed, int defaults, int kind) {
        this.kind = kind;
        floatValue = value;
        this.text = text;
        this.modifier = modifier;
        this.flag = flag;
        callback = function;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0:
                {
                    S0.n_2 composer = (S0.n_2) first;
                    // Unboxing throws NullPointerException if the second argument is null and
                    // ClassCastException if it is not an Integer.
                    int intValue = (Integer) second;
                    return TableBookingPage2Kt.recomposeInputField(floatValue, text, modifier, flag, callback, changed, defaults, composer, intValue);
                }
            default:
                {
                    S0.n_2 composer = (S0.n_2) first;
                    int intValue = (Integer) second;
                    return AddAddressDialogKt.recomposeAddressField(floatValue, text, modifier, flag, callback, changed, defaults, composer, intValue);
                }
        }
    }
}
