/*
 * Holds three captured objects and, when invoked with no arguments, forwards them to one of two
 * addon-dialog helpers chosen by the variant code, casting each object to the type that helper
 * expects.
 */
package com.alvarix.ui.edit_dinein_product;

public final class AddonDialogAction implements Qd.a_2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The three objects are stored untyped, so their real types must match the branch the variant
     * selects; invoke casts them, and a mismatch throws ClassCastException.
     */
    public AddonDialogAction(Object obj, Object obj2, Object obj3, int variant) {
        this.variant = variant;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AddonIngredientsDialogKt$AddonIngredientBottomSheet$5$7$1$7$1$1$1$2$1$1$1$1$1$1.updateSelectedAddons((com.alvarix.model.Addon) this.first, (f1.p_2) this.second, (com.alvarix.model.ProductAddon) this.third);
            // Any variant other than 0 takes this branch, which reads first as a Qd.a_2, second as
            // a one-argument function and third as an S0.b0_2.
            default:
                return AddonIngredientsDialogKt$SpecialInstructionsDialog$1.dismissAndRemove((Qd.a_2) this.first, (kotlin.jvm.functions.Function1) this.second, (S0.b0_2) this.third);
        }
    }
}
