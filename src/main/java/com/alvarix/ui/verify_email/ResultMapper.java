/*
 * Passes one argument through one of four static methods, chosen by the constructor's caseIndex,
 * and casts the argument to the type that method takes.
 */
package com.alvarix.ui.verify_email;

import i3.K_2;
import i3.X_2;

import kotlin.jvm.functions.Function1;

import o1.C_2;

/** @noinspection unchecked*/


public final class ResultMapper implements Function1 {
    public final int caseIndex;

    public ResultMapper(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:

                return VerifyEmailScreenKt$VerifyEmailScreen$10.disableLayerClip((C_2) obj);
            case 1:

                return VerifyEmailScreenKt$VerifyEmailScreen$9$1.navigateToVerifyEmail((K_2) obj);
            case 2:
                
                return VerifyEmailScreenKt$VerifyEmailScreen$9$1.markPopUpInclusive((X_2) obj);
            // Any caseIndex other than 0, 1 or 2 lands here, and the argument must then be a
            // Boolean, or the cast throws ClassCastException.
            default:

                return VerifyEmailDialogKt.ignoreFlag((Boolean) obj);
        }
    }
}
