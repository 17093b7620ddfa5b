/*
 * Holds one Cd.e_2 object and, depending on the variant, calls it either as a Qd.a_2 dismiss
 * action or as a Qd.d_2 validation callback.
 */
package com.alvarix.ui.edit_dinein_product;

public final class SpecialInstructionsAction implements Qd.a_2 {
    public final int variant;
    public final Cd.e_2 source;

    public SpecialInstructionsAction(Cd.e_2 action, int variant) {
        this.variant = variant;
        this.source = action;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AddonIngredientsDialogKt$SpecialInstructionsDialog$1.invokeDismiss((Qd.a_2) this.source);
            // Nonzero variants cast the source to Qd.d_2, which throws ClassCastException if it is
            // not one.
            default:
                return AddonIngredientsDialogKt.invokeEmptyValidationCallback((Qd.d_2) this.source);
        }
    }
}
