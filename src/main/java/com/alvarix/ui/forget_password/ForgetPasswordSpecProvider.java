/*
 * Implements O_2 by passing both c_2 values unchanged to durationTween and returning its y_2
 * result.
 */
package com.alvarix.ui.forget_password;

import g0.O_2;

import h0.y_2;

import n1.c_2;

public final class ForgetPasswordSpecProvider implements O_2 {
    @Override
    public final y_2 a(c_2 initial, c_2 target) {
        return ForgetPasswordKt$ForgetPassword$1.durationTween(initial, target);
    }
}
