/*
 * Supplies, on each no-argument invoke, whatever OnboardingScreenKt.arrowButtonNoOpLambda returns.
 */
package com.alvarix.ui.onboard;

import Qd.a_2;

public final class OnboardingContentSupplier implements a_2 {
    @Override
    public final Object invoke() {
        return OnboardingScreenKt.arrowButtonNoOpLambda();
    }
}
