/*
 * Captures two f1.p_2 values, a Cd.e_2 callback and an S0.b0_2 value, and on invoke hands all four
 * to one of two clear-addons-and-dismiss helpers chosen by the variant code. The helpers differ in
 * the type the callback is cast to, so the callback object must suit the variant chosen.
 */
package com.alvarix.ui.edit_dinein_product;

public final class AddonIngredientSheetContent implements Qd.a_2 {
    public final int variant;
    public final f1.p_2 left;
    public final f1.p_2 right;
    public final Cd.e_2 callback;
    public final S0.b0_2 state;

    public AddonIngredientSheetContent(f1.p_2 receivedOrderState, f1.p_2 receivedOrderState2, Cd.e_2 action, S0.b0_2 mutableState, int variant) {
        this.variant = variant;
        this.left = receivedOrderState;
        this.right = receivedOrderState2;
        this.callback = action;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        f1.p_2 receivedOrderState = this.left;
        f1.p_2 receivedOrderState2 = this.right;
        // Read as Object so that the same field can be cast to a one-argument function for variant
        // 0 or to Qd.a_2 otherwise.
        Object obj = this.callback;
        S0.b0_2 mutableState = this.state;
        switch (this.variant) {
            case 0:
                return AddonIngredientsDialogKt$AddonIngredientBottomSheet$5.clearAddonsAndInvokeDismiss(receivedOrderState, receivedOrderState2, (kotlin.jvm.functions.Function1) obj, mutableState);
            // Any nonzero variant lands here and casts the callback to Qd.a_2, so a callback that
            // does not implement it throws ClassCastException.
            default:
                return AddonIngredientsDialogKt$AddonIngredientBottomSheet$5.clearAddonsAndInvokeDismissResult(receivedOrderState, receivedOrderState2, (Qd.a_2) obj, mutableState);
        }
    }
}
