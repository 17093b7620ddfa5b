/*
 * Forwards a no-argument invoke to one of three functions chosen by variant. Each of the three
 * receives the same captured b0_2 state.
 */
package com.alvarix.ui.credit;

import S0.b0_2;

public final class CreditCallbackLambda implements Qd.a_2 {
    // Selects which callback the call is forwarded to.
    public final int variant;
    public final b0_2 state;

    public CreditCallbackLambda(b0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Any variant other than 0 or 1, including negative values, falls through to closeDialog.
        switch (this.variant) {
            case 0:
                return CreditScreenKt$CreditScreen$6$2$1$1$1$1$1$2.hideSheet(this.state);
            case 1:
                return CreditScreenKt.dismissSelectPaymentDialog$lambda$16(this.state);
            default:
                return CreditScreenKt.closeDialog(this.state);
        }
    }
}
