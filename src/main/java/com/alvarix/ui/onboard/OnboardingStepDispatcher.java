/*
 * Routes a single-argument call to one of six navigation handlers on
 * OnboardingScreenKt$OnboardingScreen$1, picked by the selector fixed at construction.
 */
package com.alvarix.ui.onboard;

import i3.K_2;
import i3.X_2;

import kotlin.jvm.functions.Function1;

public final class OnboardingStepDispatcher implements Function1 {
    public final int selector;

    public OnboardingStepDispatcher(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selectors 0, 1 and any value outside 0 to 4 cast the argument to X_2, while 2, 3 and 4
        // cast it to K_2. The caller must pass the matching type for its selector or a
        // ClassCastException follows.
        switch (this.selector) {
            case 0:
                return OnboardingScreenKt$OnboardingScreen$1.popUpToVerifyEmail((X_2) obj);
            case 1:
                return OnboardingScreenKt$OnboardingScreen$1.popUpToVerifyEmailFromSkip((X_2) obj);
            case 2:
                return OnboardingScreenKt$OnboardingScreen$1.navigateToVerifyEmailFromSkip((K_2) obj);
            case 3:
                return OnboardingScreenKt$OnboardingScreen$1.navigateToVerifyEmail((K_2) obj);
            case 4:
                return OnboardingScreenKt$OnboardingScreen$1.navigateToOnboarding((K_2) obj);
            default:
                return OnboardingScreenKt$OnboardingScreen$1.popUpToOnboarding((X_2) obj);
        }
    }
}
