/*
 * Uses five Object slots and one Cd.e_2 slot to carry the values of three different composables:
 * credit payment content, login screen content and add-card sheet content. The constructor used
 * sets the variant. On invoke, each slot is cast back to the type that constructor stored, and the
 * two invoke arguments become n_2 and Integer. What a slot holds depends on the variant. For
 * example, third holds a String in variant 0, an r_2 in variant 1 and an O1_2 in variant 2.
 */
package com.alvarix.ui.credit;

import O0.O1_2;

import S0.n_2;

import com.alvarix.base.BaseViewModel;
import com.alvarix.model.PaymentMethod;
import com.alvarix.ui.login.LoginScreenKt;
import com.alvarix.ui.wallet.AddCardBottomSheetKt;

import g0.M0_2;
import g0.q_2;

import h1.t_2;

import i3.r_2;

import kotlin.jvm.functions.Function1;

public final class PaymentScreenContentLambda implements Qd.d_2 {
    // Selects which composable the call is forwarded to.
    public final int variant;
    public final BaseViewModel viewModel;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * The constructors assign a Qd.d_2, a Qd.a_2 or a Function1 to this field, so each of those
     * must be assignable to Cd.e_2. invoke casts it back to the type that matches the variant.
     */
    public final Cd.e_2 function;
    public final int changed;
    public final int defaultFlags;

    /**
     * Variant 0: first gets the PaymentMethod, second to fifth get the four strings in order, and
     * function gets the content.
     */
    public PaymentScreenContentLambda(BaseViewModel baseViewModel, PaymentMethod paymentMethod, String firstText, String secondText, String thirdText, String fourthText, Qd.d_2 content, int changed, int defaultFlags) {
        this.variant = 0;
        this.viewModel = baseViewModel;
        this.first = paymentMethod;
        this.second = firstText;
        this.third = secondText;
        this.fourth = thirdText;
        this.fifth = fourthText;
        this.function = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.variant) {
            case 0:
                // The four strings are passed in slot order, so keeping the constructor and this
                // cast order aligned preserves which text goes where.
                return CreditScreenKt.creditPaymentContent(this.viewModel, (PaymentMethod) this.first, (String) this.second, (String) this.third, (String) this.fourth, (String) this.fifth, (Qd.d_2) this.function, this.changed, this.defaultFlags, (n_2) composer, ((Integer) flags).intValue());
            case 1:
                // viewModel is passed after the five slots and the callback here, whereas the
                // other two branches place it earlier.
                return LoginScreenKt.loginScreenContent((M0_2) this.first, (t_2) this.second, (r_2) this.third, (O1_2) this.fourth, (q_2) this.fifth, (Qd.a_2) this.function, this.viewModel, this.changed, this.defaultFlags, (n_2) composer, ((Integer) flags).intValue());
            default:
                return AddCardBottomSheetKt.addCardSheetContent((M0_2) this.first, (t_2) this.second, (O1_2) this.third, this.viewModel, (q_2) this.fourth, (Qd.a_2) this.fifth, (Function1) this.function, this.changed, this.defaultFlags, (n_2) composer, ((Integer) flags).intValue());
        }
    }

    /**
     * Variant 1: fourth holds the O1_2, fifth holds the q_2, and function holds the Qd.a_2 dismiss
     * callback.
     */
    public PaymentScreenContentLambda(M0_2 scope, t_2 modifier, r_2 navigator, O1_2 sheetState, q_2 layout, Qd.a_2 onDismiss, BaseViewModel baseViewModel, int changed, int defaultFlags) {
        this.variant = 1;
        this.first = scope;
        this.second = modifier;
        this.third = navigator;
        this.fourth = sheetState;
        this.fifth = layout;
        this.function = onDismiss;
        this.viewModel = baseViewModel;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Variant 2 shifts slots relative to variant 1. The O1_2 goes in third, the q_2 in fourth, the
     * Qd.a_2 in fifth, and the Function1 result callback in function.
     */
    public PaymentScreenContentLambda(M0_2 scope, t_2 modifier, O1_2 sheetState, BaseViewModel baseViewModel, q_2 layout, Qd.a_2 onDismiss, Function1 onResult, int changed, int defaultFlags) {
        this.variant = 2;
        this.first = scope;
        this.second = modifier;
        this.third = sheetState;
        this.viewModel = baseViewModel;
        this.fourth = layout;
        this.fifth = onDismiss;
        this.function = onResult;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }
}
