/*
 * Adapts a one-argument callback that receives a String into a call to saveSpecialInstruction,
 * together with the captured order item and two S0.b0_2 values.
 */
package com.alvarix.ui.edit_dinein_product;

public final class AddonIngredientNameHandler implements kotlin.jvm.functions.Function1 {
    public final com.alvarix.model.OrderItem item;
    public final S0.b0_2 state;
    public final S0.b0_2 selectedState;

    /**
     * The constructor takes the two S0.b0_2 values before the order item, but the helper wants the
     * item first, followed by state and then selectedState.
     */
    public AddonIngredientNameHandler(S0.b0_2 mutableState, S0.b0_2 mutableState2, com.alvarix.model.OrderItem orderItem) {
        this.item = orderItem;
        this.state = mutableState;
        this.selectedState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        S0.b0_2 mutableState = this.selectedState;
        // The argument is cast to String, so a non-String throws ClassCastException, while null
        // passes through the cast unchanged.
        String str = (String) obj;
        return AddonIngredientsDialogKt$AddonIngredientBottomSheet$5.saveSpecialInstruction(this.item, this.state, mutableState, str);
    }
}
