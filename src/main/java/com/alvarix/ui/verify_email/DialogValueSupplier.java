/*
 * On each invoke(), returns the value of one of three static methods, chosen by the caseIndex
 * given at construction; any value other than 0 or 1, negative included, reaches the default
 * branch.
 */
package com.alvarix.ui.verify_email;

/** @noinspection unchecked*/


public final class DialogValueSupplier implements Qd.a_2 {
    public final int caseIndex;

    public DialogValueSupplier(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return UpdatePhoneNumberDialogKt.emptyUnitLambda1();
            case 1:
                return UpdatePhoneNumberDialogKt.emptyUnitLambda3();
            default:
                return VerifyEmailDialogKt.unitCallback();
        }
    }
}
