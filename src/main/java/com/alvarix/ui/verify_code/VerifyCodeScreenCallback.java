/*
 * Dispatches a single argument to a graphics-layer setup (kind 0), to the dialog's nav-options
 * builder (kind 1), or to the screen's nav-options builder (any other kind).
 */
package com.alvarix.ui.verify_code;

import i3.K_2;

import kotlin.jvm.functions.Function1;

import o1.C_2;

public final class VerifyCodeScreenCallback implements Function1 {
    // Selects which lambda body invoke runs.
    public final int kind;

    public VerifyCodeScreenCallback(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return VerifyCodeKt$VerifyCode$2.configureGraphicsLayer((C_2) obj);
            case 1:
                // Kind 1 and every kind above it need a K_2 argument.
                return VerifyCodeDialogKt.configureNavOptions((K_2) obj);
            default:
                return VerifyCodeKt.configureNavOptions((K_2) obj);
        }
    }
}
