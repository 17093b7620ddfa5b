/*
 * Carries a single b0_2 value and, on invoke, passes it to either the click or the dismiss
 * handler, selected by mode.
 */
package com.alvarix.ui.postcode.postcode;

import Qd.a_2;

import S0.b0_2;

public final class PostCodeSecondaryInvoker implements a_2 {
    // Selects which lambda body this instance forwards to.
    public final int mode;
    public final b0_2 state;

    public PostCodeSecondaryInvoker(b0_2 s, int i) {
        mode = i;
        state = s;
    }

    @Override
    public final Object invoke() {
        // Mode 0 routes to the click handler; any other value routes to dismiss.
        if (mode == 0)
            return PostCodeKt$PostCode$3.handleStateClick(state);
        else
            return PostCodeKt$PostCode$3.handleStateDismiss(state);
    }
}
