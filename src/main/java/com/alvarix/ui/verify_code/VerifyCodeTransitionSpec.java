/*
 * Supplies the verify-code transition by forwarding the initial and target c_2 values to
 * transitionSpec.
 */
package com.alvarix.ui.verify_code;

import g0.O_2;

import h0.y_2;

import n1.c_2;

public final class VerifyCodeTransitionSpec implements O_2 {
    @Override
    public final y_2 a(c_2 initial, c_2 target) {
        return VerifyCodeKt$VerifyCode$2.transitionSpec(initial, target);
    }
}
