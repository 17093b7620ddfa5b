/*
 * Binds a Context, a b0_2 and a String so that a no-argument invoke can run either dialPhoneAction
 * or sendEmailAction on HelpScreenKt$HelpScreen$1.
 */
package com.alvarix.ui.help;

import S0.b0_2;

import android.content.Context;

public final class HelpScreenSupplier implements Qd.a_2 {
    public final int onDispose;
    public final Context coerceAtLeast;
    public final b0_2 getAndIncrement;
    public final String setSuccess;

    public HelpScreenSupplier(Context context, b0_2 state, String value, int onDispose) {
        this.onDispose = onDispose;
        this.coerceAtLeast = context;
        this.getAndIncrement = state;
        this.setSuccess = value;
    }

    @Override
    public final Object invoke() {
        // An onDispose of 0 picks dialPhoneAction and every other value picks sendEmailAction;
        // each receives the three stored values in constructor order.
        switch (this.onDispose) {
            case 0:
                return HelpScreenKt$HelpScreen$1.dialPhoneAction(this.coerceAtLeast, this.getAndIncrement, this.setSuccess);
            default:
                return HelpScreenKt$HelpScreen$1.sendEmailAction(this.coerceAtLeast, this.getAndIncrement, this.setSuccess);
        }
    }
}
