/*
 * Runs one of two visibility checks against the captured q_2 value and returns the answer boxed as
 * a Boolean, since invoke must return an Object.
 */
package com.alvarix.ui.profile;

import Qd.a_2;

import g0.q_2;

public final class ProfileToggleInvoker implements a_2 {
    // Selects which lambda body this instance forwards to.
    public final int mode;
    public final q_2 state;

    public ProfileToggleInvoker(q_2 content, int i) {
        mode = i;
        state = content;
    }

    @Override
    public final Object invoke() {
        boolean result;
        if (mode == 0) {
            result = ProfileScreenKt$ProfileScreen$7$2$1$1$1$1$2.isPrimaryVisible(state);
            return Boolean.valueOf(result);
        }
        // Reached for every mode except 0.
        result = ProfileScreenKt$ProfileScreen$7$2$1$1$1$1$4.isVisible(state);
        return Boolean.valueOf(result);
    }
}
