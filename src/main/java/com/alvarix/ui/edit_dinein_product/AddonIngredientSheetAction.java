/*
 * Wraps one captured S0.b0_2 value in a no-argument action, and the variant code picks which of
 * six sheet helpers receives it. The helpers hide the addon and special-instruction dialogs,
 * toggle addon selection in two ways, show the instruction dialog or hide an addon error.
 */
package com.alvarix.ui.edit_dinein_product;

public final class AddonIngredientSheetAction implements Qd.a_2 {
    public final int variant;
    public final S0.b0_2 state;

    public AddonIngredientSheetAction(S0.b0_2 mutableState, int variant) {
        this.variant = variant;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AddonIngredientsDialogKt$AddonIngredientBottomSheet$5.hideAddonDialog(this.state);
            case 1:
                return AddonIngredientsDialogKt$AddonIngredientBottomSheet$5.hideSpecialInstDialog(this.state);
            case 2:
                return AddonIngredientsDialogKt$AddonIngredientBottomSheet$5$7.toggleAddonSelectedOnTap(this.state);
            case 3:
                return AddonIngredientsDialogKt$AddonIngredientBottomSheet$5$7.toggleAddonSelected(this.state);
            case 4:
                return AddonIngredientsDialogKt$AddonIngredientBottomSheet$5$7.showSpecialInstDialog(this.state);
            // Variant 5, and any value outside 0 to 4, reaches hideAddonError.
            default:
                return AddonIngredientsDialogKt$AddonIngredientBottomSheet$5$7.hideAddonError(this.state);
        }
    }
}
