/*
 * Holds one a0_2 value and a selector, and on invoke passes the value to the number location
 * decrement handler when the selector is 0, or to the increment handler for any other value.
 */
package com.alvarix.ui.become_partner;

import Qd.a_2;

import S0.a0_2;

public final class NumberLocationAction implements a_2 {
    public final int activeCount;
    public final a0_2 visible;

    public NumberLocationAction(a0_2 dialogShown, int attributeValue) {
        this.activeCount = attributeValue;
        this.visible = dialogShown;
    }

    @Override
    public final Object invoke() {
        switch (this.activeCount) {
            case 0:
                a0_2 isDialogShowing = this.visible;
                return NumberLocationKt$NumberLocation$1.decrementCount(isDialogShowing);
            default:
                a0_2 isShown2 = this.visible;
                return NumberLocationKt$NumberLocation$1.incrementCount(isShown2);
        }
    }
}
