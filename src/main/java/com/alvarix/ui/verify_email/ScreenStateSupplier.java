package com.alvarix.ui.verify_email;

import S0.b0_2;

import i3.r_2;

/** @noinspection unchecked*/


public final class ScreenStateSupplier implements Qd.a_2 {
    /**
     * Cast to b0_2 for cases 0 and 1, and to r_2 for any other index.
     */
    public final Object source;
    public final int caseIndex;

    public ScreenStateSupplier(int caseIndex, Object obj) {
        this.caseIndex = caseIndex;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        // A source of the wrong type for its index fails with ClassCastException only when
        // invoked, not when constructed.
        switch (this.caseIndex) {
            case 0:

                return VerifyEmailScreenKt$VerifyEmailScreen$10.showChangePhoneDialog((b0_2) this.source);
            case 1:

                return VerifyEmailScreenKt.invokeClearFlag((b0_2) this.source);
            default:

                return VerifyEmailScreenKt$VerifyEmailScreen$10.onBackPressed((r_2) this.source);
        }
    }
}
