/*
 * Wraps another Qd.a_2 and, when invoked, passes it to the dialog's dismiss-click handler (kind 0)
 * or to the dialog-dismiss handler (any other kind).
 */
package com.alvarix.ui.verify_code;

public final class VerifyCodeThunk implements Qd.a_2 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final Qd.a_2 action;

    public VerifyCodeThunk(int i, Qd.a_2 action) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VerifyCodeDialogKt$VerifyCodeDialog$3.onDismissClick(this.action);
            default:
                return VerifyCodeDialogKt.onDialogDismiss(this.action);
        }
    }
}
