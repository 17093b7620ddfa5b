/*
 * Binds an f1.p_2 value and a product ingredient to a no-argument action. The variant code chooses
 * between decrementing the ingredient, incrementing it or marking it removed through the
 * ingredient helpers.
 */
package com.alvarix.ui.edit_dinein_product;

public final class ProductIngredientAction implements Qd.a_2 {
    public final int variant;
    public final f1.p_2 state;
    public final com.alvarix.model.ProductIngredient ingredient;

    public ProductIngredientAction(f1.p_2 receivedOrderState, com.alvarix.model.ProductIngredient productIngredient, int variant) {
        this.variant = variant;
        this.state = receivedOrderState;
        this.ingredient = productIngredient;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AddonIngredientsDialogKt$AddonIngredientBottomSheet$5$7$1$6$1$1$1$1$1$1$1.decrementIngredient(this.state, this.ingredient);
            case 1:
                return AddonIngredientsDialogKt$AddonIngredientBottomSheet$5$7$1$6$1$1$1$1$1$1$4.incrementIngredient(this.state, this.ingredient);
            // Variant 2, and any other value besides 0 and 1, takes this branch, so an unexpected
            // variant marks the ingredient removed instead of changing its count.
            default:
                return AddonIngredientsDialogKt$AddonIngredientBottomSheet$5$7$1$6$1$1$1$2.markIngredientRemoved(this.state, this.ingredient);
        }
    }
}
