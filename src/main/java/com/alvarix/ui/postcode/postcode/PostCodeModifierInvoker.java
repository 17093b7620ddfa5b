/*
 * Wraps one r_2 value and, on invoke, forwards it to one of two static handlers chosen by mode,
 * returning whatever that handler returns.
 */
package com.alvarix.ui.postcode.postcode;

import Qd.a_2;

import i3.r_2;

public final class PostCodeModifierInvoker implements a_2 {
    // Selects which lambda body this instance forwards to.
    public final int mode;
    public final r_2 modifier;

    public PostCodeModifierInvoker(r_2 target, int i) {
        mode = i;
        modifier = target;
    }

    @Override
    public final Object invoke() {
        // Only 0 picks the click handler; every other value falls through to the else branch.
        if (mode == 0)
            return PostCodeKt$PostCode$3.handleControllerClick(modifier);
        else
            return PostCodeKt.handlePostCodeController(modifier);
    }
}
