/*
 * Packs seven single-argument callbacks for the branch selection screen into one Function1 class,
 * and the integer fixed at construction picks which one runs. Each case casts its argument to the
 * type that callback expects, so a caller must pair the index with a matching argument: K_2 for
 * the navigate cases, X_2 for the pop-up cases and C_2 for the graphics layer case.
 */
package com.alvarix.ui.branch_selection;

import i3.K_2;
import i3.X_2;

import kotlin.jvm.functions.Function1;

import o1.C_2;

// Dispatches to one of the screen's navigation or graphics callbacks, chosen by switch_field.
public final class BranchSelectionCallbackSwitch implements Function1 {
    /**
     * Values 0 through 5 select a named case. Any other value, negative or above 5, falls to the
     * default setPopUpToInclusive callback.
     */
    public final int switch_field;

    public BranchSelectionCallbackSwitch(int i) {
        this.switch_field = i;
    }

    @Override
    public final Object invoke(Object p0) {
        // If the argument's type does not fit the chosen case, the call fails at the cast with
        // ClassCastException and returns nothing.
        switch (this.switch_field) {
            case 0:
                return BranchSelectionScreenKt$SelectBranchScreen$3.navigateToBasketMenuOptions((K_2) p0);
            case 1:
                return BranchSelectionScreenKt$SelectBranchScreen$3.setPopUpToInclusiveForBasket((X_2) p0);
            case 2:
                return BranchSelectionScreenKt$SelectBranchScreen$3.setPopUpToInclusiveForMenu((X_2) p0);
            case 3:
                return BranchSelectionScreenKt$SelectBranchScreen$3.navigateToBasketOptions((K_2) p0);
            case 4:
                return BranchSelectionScreenKt$SelectBranchScreen$3.hideGraphicsLayer((C_2) p0);
            case 5:
                return BranchSelectionScreenKt$SelectBranchScreen$3$4$4$2$1$1.navigateToMenuOptions((K_2) p0);
            default:
                return BranchSelectionScreenKt$SelectBranchScreen$3$4$4$2$1$1.setPopUpToInclusive((X_2) p0);
        }
    }
}
