/*
 * One-argument callback that casts its argument to K_2 and returns the result of
 * configureNavOptions applied to it.
 */
package com.alvarix.ui.forget_password;

import i3.K_2;

import kotlin.jvm.functions.Function1;

public final class ForgetPasswordStateMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ForgetPasswordKt$ForgetPassword$1.configureNavOptions((K_2) obj);
    }
}
