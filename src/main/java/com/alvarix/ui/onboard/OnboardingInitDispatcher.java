/*
 * Wraps one of two onboarding actions as a no-argument call chosen by an integer selector. The two
 * arguments are held untyped and cast only when invoke runs.
 */
package com.alvarix.ui.onboard;

import Qd.a_2;

import ce.y_2;

import com.alvarix.utils.MyPreferences;

import i3.r_2;

import u0.z_2;

public final class OnboardingInitDispatcher implements a_2 {
    public final Object first;
    public final Object second;
    /**
     * 0 selects the preferences-and-r_2 branch; every other value selects the default branch.
     */
    public final int selector;

    public OnboardingInitDispatcher(int i, Object obj, Object obj2) {
        this.selector = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // The casts throw ClassCastException at invoke time if the constructor was given
                // objects of other types.
                return OnboardingScreenKt$OnboardingScreen$1.handleIntroSkipNavigation((MyPreferences) this.first, (r_2) this.second);
            default:
                return OnboardingScreenKt$OnboardingScreen$1.launchNextPage((y_2) this.first, (z_2) this.second);
        }
    }
}
