/*
 * Replays a saved call to one of two button composables when invoked with a Composer and an int.
 * Each button takes a size, a Modifier, a click action and two ints. The constructor that takes
 * size then modifier sets kind 0 and calls CommonWidgetKt.commonBackButton. The constructor that
 * takes modifier then size sets kind 1 and calls OnboardingScreenKt.arrowButtonLambda. Both
 * branches pass the fields in the same order, so only the constructor overload tells them apart.
 */
package com.alvarix.ui.common_widget;

import Qd.Function0;
import Qd.Function2;

import h1.Modifier;

import S0.Composer;

import com.alvarix.ui.onboard.OnboardingScreenKt;

public final class CommonWidgetOnboardingLambda implements Function2 {
    // Selects which composable invoke() forwards to; set by the constructor used.
    public final int kind;
    public final float size;
    public final Modifier modifier;
    /**
     * The click action is stored as given and forwarded to whichever button is built; this class
     * never calls it.
     */
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public CommonWidgetOnboardingLambda(float size, Modifier modifier, Function0 onClick, int changed, int defaults) {
        kind = 0;
        this.size = size;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // Qd.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    Composer p0 = (Composer) obj;
                    int p1 = (Integer) obj2;
                    return CommonWidgetKt.commonBackButton(
                            size,
                            modifier,
                            onClick,
                            changed,
                            defaults,
                            p0,
                            p1
                    );
                }
            // Only kind 1 reaches this branch, because the constructors set no other value.
            default:
                {
                    Composer p0 = (Composer) obj;
                    int p1 = (Integer) obj2;
                    return OnboardingScreenKt.arrowButtonLambda(
                            size,
                            modifier,
                            onClick,
                            changed,
                            defaults,
                            p0,
                            p1
                    );
                }
        }
    }

    /**
     * Swapping the first two parameters is all that separates this overload from the first. A call
     * site that passes a Modifier first therefore gets the onboarding arrow button.
     */
    public CommonWidgetOnboardingLambda(Modifier modifier, float size, Function0 onClick, int changed, int defaults) {
        kind = 1;
        this.modifier = modifier;
        this.size = size;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

}
