/*
 * Turns a two-argument invoke into a call to either selectPaymentDialogContent or
 * addPaymentCardSheetContent. It passes the stored modifier, O1_2, view model, dismiss and result
 * callbacks and two ints, followed by the invoke arguments cast to n_2 and Integer. Which target
 * runs is fixed by which of the two constructors was used.
 */
package com.alvarix.ui.credit;

import O0.O1_2;

import com.alvarix.base.BaseViewModel;
import com.alvarix.ui.payment.AddPaymentCardBottomSheetKt;

import h1.t_2;

import kotlin.jvm.functions.Function1;

import S0.n_2;

public final class PaymentDialogContentLambda implements Qd.d_2 {
    // Selects which composable the call is forwarded to.
    public final int variant;
    public final t_2 modifier;
    public final O1_2 sheetState;
    public final BaseViewModel viewModel;
    public final Qd.a_2 onDismiss;
    public final Function1 onResult;
    public final int changed;
    public final int defaultFlags;

    /**
     * Variant 0 overload, taking onResult before onDismiss. The other overload swaps these two, so
     * for arguments typed as only one of the two interfaces, swapping them at a call site switches
     * which sheet is rendered.
     */
    public PaymentDialogContentLambda(t_2 modifier, O1_2 sheetState, BaseViewModel baseViewModel, Function1 onResult, Qd.a_2 onDismiss, int changed, int defaultFlags) {
        this.variant = 0;
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.viewModel = baseViewModel;
        this.onResult = onResult;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.variant) {
            case 0:
                // Both targets receive onDismiss before onResult, whichever constructor order
                // built the object.
                return SelectPaymentDialogKt.selectPaymentDialogContent(this.modifier, this.sheetState, this.viewModel, this.onDismiss, this.onResult, this.changed, this.defaultFlags, (n_2) composer, ((Integer) flags).intValue());
            default:
                return AddPaymentCardBottomSheetKt.addPaymentCardSheetContent(this.modifier, this.sheetState, this.viewModel, this.onDismiss, this.onResult, this.changed, this.defaultFlags, (n_2) composer, ((Integer) flags).intValue());
        }
    }

    /**
     * Variant 1 overload, taking onDismiss before onResult; it leads to
     * addPaymentCardSheetContent.
     */
    public PaymentDialogContentLambda(t_2 modifier, O1_2 sheetState, BaseViewModel baseViewModel, Qd.a_2 onDismiss, Function1 onResult, int changed, int defaultFlags) {
        this.variant = 1;
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.viewModel = baseViewModel;
        this.onDismiss = onDismiss;
        this.onResult = onResult;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }
}
