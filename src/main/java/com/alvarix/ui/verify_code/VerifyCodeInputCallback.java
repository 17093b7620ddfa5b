/*
 * Passes each String argument, with one captured b0_2, to the onCodeChange of either the dialog
 * (kind 0) or the full screen (any other kind).
 */
package com.alvarix.ui.verify_code;

import S0.b0_2;

import kotlin.jvm.functions.Function1;

public final class VerifyCodeInputCallback implements Function1 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final b0_2 state;

    public VerifyCodeInputCallback(b0_2 state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return VerifyCodeDialogKt$VerifyCodeDialog$3.onCodeChange(this.state, (String) obj);
            default:
                // The argument is cast to String; null passes the cast unchanged and reaches the
                // handler.
                return VerifyCodeKt$VerifyCode$2.onCodeChange(this.state, (String) obj);
        }
    }
}
