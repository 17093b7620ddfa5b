/*
 * Wraps a single target in a no-argument action: variant 0 treats it as an x_2 and calls
 * scrollList, while any other variant treats it as an r_2 and calls navigateBack, returning that
 * handler's result.
 */
package com.alvarix.ui.dinein_menu;

import i3.r_2;

import r0.x_2;

public final class DineInMenuSearchAction implements Qd.a_2 {
    // Selects which lambda body invoke() runs.
    public final int variant;
    public final Object target;

    public DineInMenuSearchAction(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return DineinMenuPageKt$DineInMenuPage$5$7$1$1$1$2$2.scrollList((x_2) this.target);
            default:
                return DineinMenuSearchKt$DineInMenuSearch$4.navigateBack((r_2) this.target);
        }
    }
}
