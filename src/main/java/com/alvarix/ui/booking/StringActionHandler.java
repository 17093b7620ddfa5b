/*
 * One-argument Function1 that holds a b0_2 state plus a second captured value and routes each call
 * to a change handler. Kinds 0 to 3 pair the state with another b0_2 and pass a String to the four
 * value-change bodies of booking page 2. Kind 4 uses the same pairing but expects a Boolean for
 * BookingPreviewKt. Kind 5, set by the Context constructor, passes that Context and the state to
 * page 3's onFieldChange.
 */
package com.alvarix.ui.booking;

import S0.b0_2;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class StringActionHandler implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final b0_2 state;
    /**
     * Object because it holds a b0_2 for kinds 0 to 4 and a Context for kind 5; each branch casts
     * it to what it expects.
     */
    public final Object second;

    public StringActionHandler(b0_2 state, b0_2 otherState, int kind) {
        this.kind = kind;
        this.state = state;
        this.second = otherState;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                {
                    b0_2 otherState = (b0_2) second;
                    String text = (String) value;
                    return TableBookingPage2Kt$TableBookingPage2$7$1$1$1$3$1$1.onFirstValueChange(state, otherState, text);
                }
            case 1:
                {
                    b0_2 otherState = (b0_2) second;
                    String text = (String) value;
                    return TableBookingPage2Kt$TableBookingPage2$7$1$1$1$3$1$1.onSecondValueChange(state, otherState, text);
                }
            case 2:
                {
                    b0_2 otherState = (b0_2) second;
                    String text = (String) value;
                    return TableBookingPage2Kt$TableBookingPage2$7$1$1$1$3$1$1.onThirdValueChange(state, otherState, text);
                }
            case 3:
                {
                    b0_2 otherState = (b0_2) second;
                    String text = (String) value;
                    return TableBookingPage2Kt$TableBookingPage2$7$1$1$1$3$1$1.onFourthValueChange(state, otherState, text);
                }
            case 4:
                {
                    b0_2 otherState = (b0_2) second;
                    // Kind 4 unboxes a Boolean, so a null argument throws NullPointerException and
                    // a String throws ClassCastException.
                    boolean booleanValue = (Boolean) value;
                    return BookingPreviewKt.onPreviewCheckedChange(state, otherState, booleanValue);
                }
            default:
                // Argument order differs here: the Context comes before the state.
                return TableBookingPage3Kt$TableBookingPage3$4$1$1$1$2$1$1.onFieldChange((Context) second, state, (String) value);
        }
    }

    public StringActionHandler(Context context, b0_2 state) {
        // Kind 5 sends invoke to the default branch, whose Context cast matches what this
        // constructor stores in second.
        kind = 5;
        second = context;
        this.state = state;
    }
}
