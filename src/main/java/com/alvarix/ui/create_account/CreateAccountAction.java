/*
 * Zero-argument action that forwards a stored target to one of four create-account helpers. Kinds
 * 0 to 2 expect a Function0, for two dismiss paths and the arrow action, and any other kind
 * expects a NavController passed to popBackStack.
 */
package com.alvarix.ui.create_account;

import functions.Function0;

import navigation.NavController;

public final class CreateAccountAction implements Function0 {
    public final int kind;

    /**
     * Its type must match kind: a NavController for kinds above 2, a Function0 otherwise.
     */
    public final Object target;

    public CreateAccountAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CreateAccountDialogKt$CreateAccountDialog$2.runDismiss((Function0) this.target);
            case 1:
                return CreateAccountDialogKt$CreateAccountDialog$2$2$1.invokeDismiss((Function0) this.target);
            case 2:
                return CreateAccountKt.invokeArrowAction((Function0) this.target);
            default:
                return CreateAccountKt$CreateAccount$1.popBackStack((NavController) this.target);
        }
    }
}
