/*
 * Stateless O_2 that passes the start and target c_2 values to a single content transform builder
 * and returns its y_2.
 */
package com.alvarix.ui.reset_password;

import g0.O_2;

import h0.y_2;

import n1.c_2;

public final class ResetPasswordColorsProvider implements O_2 {
    @Override
    public final y_2 a(c_2 start, c_2 targetState) {
        return ResetPasswordKt$ResetPassword$1.buildContentTransform(start, targetState);
    }
}
