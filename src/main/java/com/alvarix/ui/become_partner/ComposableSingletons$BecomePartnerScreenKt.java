/*
 * Builds one wrapped copy of the shared callback when the class loads and returns it from a
 * getter, so callers share one object unless lambda_1 is reassigned.
 */
package com.alvarix.ui.become_partner;

import Qd.d_2;

public final class ComposableSingletons$BecomePartnerScreenKt {
    public static final ComposableSingletons$BecomePartnerScreenKt INSTANCE = new ComposableSingletons$BecomePartnerScreenKt();
    public static d_2 lambda_1;

    static {
        ComposableSingletons$BecomePartnerScreenKt$1 composableSingletons$BecomePartnerScreenKt$1 = ComposableSingletons$BecomePartnerScreenKt$1.INSTANCE;

        // Wraps the singleton together with false and a fixed integer, both passed through
        // unchanged.
        lambda_1 = new a1.d_2(composableSingletons$BecomePartnerScreenKt$1, false, 1942302755);
    }

    public final d_2 getLambda_1$app_flipin_doughRelease() {
        return lambda_1;
    }
}
