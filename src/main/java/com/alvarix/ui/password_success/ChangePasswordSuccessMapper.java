/*
 * Two one-argument callbacks for the change-password success screen, chosen by the variant, that
 * pass a K_2 or X_2 argument to the matching static builder.
 */
package com.alvarix.ui.password_success;

import i3.K_2;
import i3.X_2;

import kotlin.jvm.functions.Function1;

public final class ChangePasswordSuccessMapper implements Function1 {
    // Selects which lambda body runs on invoke.
    public final int variant;

    public ChangePasswordSuccessMapper(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ChangePasswordSuccessKt$ChangePasswordSuccess$2$1.buildNavOptions((K_2) obj);
            // Every variant except 0 builds the pop-up-to value, so the argument must then be an
            // X_2.
            default:
                return ChangePasswordSuccessKt$ChangePasswordSuccess$2$1.buildPopUpTo((X_2) obj);
        }
    }
}
