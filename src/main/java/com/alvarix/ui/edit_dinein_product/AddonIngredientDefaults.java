/*
 * Returns one of four fixed results from the addon ingredient sheet helpers, picked by the variant
 * code alone, since no other value is captured.
 */
package com.alvarix.ui.edit_dinein_product;

public final class AddonIngredientDefaults implements Qd.a_2 {
    public final int variant;

    public AddonIngredientDefaults(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AddonIngredientsDialogKt$AddonIngredientBottomSheet$5$7.noOpCallback();
            case 1:
                return AddonIngredientsDialogKt$AddonIngredientBottomSheet$5$7.noOpAction();
            case 2:
                return AddonIngredientsDialogKt$AddonIngredientBottomSheet$5$7$1$4.createUnitLambda();
            // Every variant above 2, and any negative one, falls through to the top-level no-op
            // callback.
            default:
                return AddonIngredientsDialogKt.noopCallback();
        }
    }
}
