/*
 * Holds two b0_2 values and, on invoke, hands both to one of two static handlers picked by mode,
 * returning that handler's result.
 */
package com.alvarix.ui.postcode.postcode;

import Qd.a_2;

import S0.b0_2;

public final class PostCodeInvoker implements a_2 {
    // Selects which lambda body this instance forwards to.
    public final int mode;
    public final b0_2 first;
    public final b0_2 second;

    public PostCodeInvoker(b0_2 s0, b0_2 s1, int i) {
        mode = i;
        first = s0;
        second = s1;
    }

    @Override
    public final Object invoke() {
        // Any mode other than 0, such as 1 or -1, goes to the second handler.
        if (mode == 0)
            return PostCodeKt$PostCode$3.handleStatePair(first, second);
        else
            return PostCodeKt.handlePostCodeStatePair(first, second);
    }
}
