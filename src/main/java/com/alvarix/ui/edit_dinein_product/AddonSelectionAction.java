/*
 * Runs one of two addon-sheet actions, and the constructor chooses the variant. The first
 * constructor sets 0, and its helper resets and dismisses using a view model, two f1.p_2 values, a
 * callback and an S0.b0_2 value. The second constructor sets 1, and its helper handles selection
 * of an addon. Fields are shared loosely between the two, so each branch casts them back to the
 * types its constructor stored.
 */
package com.alvarix.ui.edit_dinein_product;

public final class AddonSelectionAction implements Qd.a_2 {
    public final int variant;
    public final Object subject;
    public final f1.p_2 left;
    /**
     * This field holds either the second f1.p_2 value or an Addon, so both types must be
     * Parcelable for the constructors to compile.
     */
    public final android.os.Parcelable right;
    public final Object callback;
    public final S0.b0_2 state;

    public AddonSelectionAction(com.alvarix.base.BaseViewModel baseViewModel, f1.p_2 receivedOrderState, f1.p_2 receivedOrderState2, kotlin.jvm.functions.Function1 function1, S0.b0_2 mutableState) {
        this.subject = baseViewModel;
        this.left = receivedOrderState;
        this.right = receivedOrderState2;
        this.callback = function1;
        this.state = mutableState;
        this.variant = 0;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AddonIngredientsDialogKt$AddonIngredientBottomSheet$5$7.resetAndDismiss((com.alvarix.base.BaseViewModel) this.subject, this.left, (f1.p_2) this.right, (kotlin.jvm.functions.Function1) this.callback, this.state);
            default:
                // Here callback holds the second S0.b0_2 value and right holds the Addon, as the
                // variant-1 constructor set them.
                return AddonIngredientsDialogKt$AddonIngredientBottomSheet$5$7$1$7$1$1$1$2$1$1$1.onAddonSelected((com.alvarix.model.ProductAddon) this.subject, (com.alvarix.model.Addon) this.right, this.left, this.state, (S0.b0_2) this.callback);
        }
    }

    /**
     * Fixes variant 1. The helper takes the product addon, then the addon, then the f1.p_2 value,
     * then mutableState and then mutableState2.
     */
    public AddonSelectionAction(com.alvarix.model.ProductAddon productAddon, com.alvarix.model.Addon addon, f1.p_2 receivedOrderState, S0.b0_2 mutableState, S0.b0_2 mutableState2) {
        this.subject = productAddon;
        this.right = addon;
        this.left = receivedOrderState;
        this.state = mutableState;
        this.callback = mutableState2;
        this.variant = 1;
    }
}
