/*
 * A no-argument action that captures another a_2 and hands it, without any cast, to one of five
 * wrapper methods, returning their result.
 */
package com.alvarix.ui.menu;

import Qd.a_2;

// Wraps another action for one of the menu callbacks; kind picks which.
public final class MenuWrapperAction implements a_2 {
    public final int kind;
    public final a_2 action;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AllergenInfoDialogKt$AllergenInfoDialog$1.invokeDismiss(action);
            case 1:
                return CategoryTabKt.runClearSearchAction(action);
            case 2:
                return CategoryTabKt.runCustomTabAction(action);
            case 3:
                return CategoryTabKt.runLocationAction(action);
            // Any kind other than 0 to 3 calls runSearchAction.
            default:
                return CategoryTabKt.runSearchAction(action);
        }
    }

    public MenuWrapperAction(int kind, a_2 action) {
        this.kind = kind;
        this.action = action;
    }
}
