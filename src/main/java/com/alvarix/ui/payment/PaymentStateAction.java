/*
 * Zero-argument callback whose two constructors each fix the variant. The four-b0_2 constructor
 * sets 0 for the add-card click, and the a_2, Function1 and Context constructor sets 1 for the pay
 * click. The three Object fields hold either shape and are cast back in invoke, so the variant
 * always matches the stored types.
 */
package com.alvarix.ui.payment;

import Qd.a_2;

import S0.b0_2;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class PaymentStateAction implements a_2 {
    // Selects which lambda body runs on invoke; set by the constructor used.
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final b0_2 state;

    /**
     * Sets variant 1, so invoke reaches the default branch and passes the action, callback,
     * context and state, in that order, to the pay handler.
     */
    public PaymentStateAction(a_2 action, Function1 callback, Context context, b0_2 state) {
        this.variant = 1;
        this.first = action;
        this.second = callback;
        this.third = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                b0_2 firstState = (b0_2) this.first;
                b0_2 secondState = (b0_2) this.second;
                b0_2 thirdState = (b0_2) this.third;
                // The separate state field goes first here, ahead of the three values held in the
                // Object fields.
                return AddPaymentCardBottomSheetKt$AddPaymentCardBottomSheet$6$1.onAddCardClick(this.state, firstState, secondState, thirdState);
            default:
                return StripeCardListDialogKt$StripeCardListDialog$5$1$1$1$3$1$2.onPayClick((a_2) this.first, (Function1) this.second,
                        (Context) this.third, this.state);
        }
    }

    /**
     * Sets variant 0. The three extra b0_2 values go into the Object fields in order and are cast
     * back to b0_2 in the first branch.
     */
    public PaymentStateAction(b0_2 state, b0_2 firstState, b0_2 secondState, b0_2 thirdState) {
        this.variant = 0;
        this.state = state;
        this.first = firstState;
        this.second = secondState;
        this.third = thirdState;
    }
}
