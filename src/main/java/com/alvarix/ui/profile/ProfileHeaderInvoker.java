/*
 * Holds one b0_2 value and, on invoke, forwards it to a dismiss, show or hide handler chosen by
 * mode.
 */
package com.alvarix.ui.profile;

import Qd.a_2;

import S0.b0_2;

public final class ProfileHeaderInvoker implements a_2 {
    // Selects which lambda body this instance forwards to.
    public final int mode;
    public final b0_2 state;

    public ProfileHeaderInvoker(b0_2 s, int i) {
        mode = i;
        state = s;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return ProfileScreenKt$ProfileScreen$7$2$1$1$1$2.onStateDismiss(state);
            case 1:
                return ProfileScreenKt.onStateShow(state);
            default:
                // Mode 2 and any value outside 0 and 1 select the hide handler.
                return ProfileScreenKt.onStateHide(state);
        }
    }
}
