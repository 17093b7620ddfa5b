/*
 * Captures a float, an object, a boolean and two ints, and on a two-argument invoke passes them
 * with an n_2 and an Integer to a home shimmer, onboarding page indicator or restaurant menu row
 * function chosen by classId.
 */
package com.alvarix.ui.home;

import Qd.d_2;

import S0.n_2;

import com.alvarix.model.MenuItem;
import com.alvarix.ui.menu.RestaurantMenuPageKt;
import com.alvarix.ui.onboard.OnboardingScreenKt;

import h1.t_2;

public final class HomeShimmerLambda implements d_2 {
    public final int classId;
    public final float size;
    /**
     * Held as Object because its type depends on classId: a t_2 for codes 0 and 1 and a MenuItem
     * for any other code, or the cast in invoke throws.
     */
    public final Object LatestWrite;
    public final boolean enabled;
    public final int flavor;
    public final int newLine;

    public HomeShimmerLambda(float size, Object latestWrite, boolean enabled, int flavor, int newLine, int classId) {
        this.classId = classId;
        this.size = size;
        this.LatestWrite = latestWrite;
        this.enabled = enabled;
        this.flavor = flavor;
        this.newLine = newLine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return HomePageShimmerEffectKt.invokeRestaurantListShimmer(this.size, (t_2) this.LatestWrite, this.enabled, this.flavor, this.newLine, (n_2) obj, (Integer) obj2);
            case 1:
                return OnboardingScreenKt.pageIndicatorLambda(this.size, (t_2) this.LatestWrite, this.enabled, this.flavor, this.newLine, (n_2) obj, (Integer) obj2);
            default:
                return RestaurantMenuPageKt.menuRowItem(this.size, (MenuItem) this.LatestWrite, this.enabled, this.flavor, this.newLine, (n_2) obj, (Integer) obj2);
        }
    }

    /**
     * This constructor fixes classId at 1 and takes the boolean first, so it always targets
     * OnboardingScreenKt.pageIndicatorLambda with a t_2.
     */
    public HomeShimmerLambda(boolean enabled, float size, t_2 modifier, int flavor, int newLine) {
        this.classId = 1;
        this.enabled = enabled;
        this.size = size;
        this.LatestWrite = modifier;
        this.flavor = flavor;
        this.newLine = newLine;
    }
}
