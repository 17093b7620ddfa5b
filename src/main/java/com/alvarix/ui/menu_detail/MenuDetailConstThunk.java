/*
 * Holds only a kind and, when invoked, returns the result of one of three argument-free handlers
 * from the menu detail bottom sheet. Kinds other than 0 and 1 use emptyUnitCallback.
 */
package com.alvarix.ui.menu_detail;

import functions.Function0;

public final class MenuDetailConstThunk implements Function0 {

    // Selects which callback body invoke() runs.
    public final int kind;

    public MenuDetailConstThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MenuDetailBottomSheetKt$MenuDetailBottomSheet$4$4$1$2.emptyAction();
            case 1:
                return MenuDetailBottomSheetKt.emptyUnitAction();
            default:
                return MenuDetailBottomSheetKt.emptyUnitCallback();
        }
    }
}
