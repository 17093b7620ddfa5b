/*
 * Wraps one object as a no-argument callback. Kind 0 treats it as a MutableState and hides the
 * show-dialog state. Any other kind treats it as a Function0 and runs the dismiss callback.
 */
package com.alvarix.ui.menu_detail;

import functions.Function0;

import runtime.MutableState;

public final class MenuDetailSelector implements Function0 {

    // Selects which callback body invoke() runs.
    public final int kind;
    public final Object target;

    public MenuDetailSelector(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MenuDetailBottomSheetKt$MenuDetailBottomSheet$4.hideShowDialogState((MutableState) this.target);
            default:
                return MenuDetailBottomSheetKt$MenuDetailBottomSheet$4.invokeDismissCallback((Function0) this.target);
        }
    }
}
