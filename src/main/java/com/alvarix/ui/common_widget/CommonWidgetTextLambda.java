/*
 * Captures a size, a Modifier, a text and two ints. When invoked with a Composer and an int, it
 * forwards them to CommonWidgetKt.cardBackground for kind 0 or to
 * CommonWidgetKt.textCardBackground otherwise. The constructor that takes size before modifier
 * sets kind 0, and the one that takes modifier first sets kind 1. Both targets receive the values
 * in the same order.
 */
package com.alvarix.ui.common_widget;

import Qd.Function2;

import h1.Modifier;

import S0.Composer;

public final class CommonWidgetTextLambda implements Function2 {
    // Selects which composable invoke() forwards to; set by the constructor used.
    public final int kind;
    public final float size;
    public final Modifier modifier;
    /**
     * Passed on as given; nothing here checks it for null or empty.
     */
    public final String text;
    public final int changed;
    public final int defaults;

    public CommonWidgetTextLambda(float size, Modifier modifier, String text, int changed, int defaults) {
        kind = 0;
        this.size = size;
        this.modifier = modifier;
        this.text = text;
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
                    return CommonWidgetKt.cardBackground(
                            size,
                            modifier,
                            text,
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
                    return CommonWidgetKt.textCardBackground(
                            size,
                            modifier,
                            text,
                            changed,
                            defaults,
                            p0,
                            p1
                    );
                }
        }
    }

    /**
     * Putting the Modifier before the size at the call site is what switches the target to
     * textCardBackground.
     */
    public CommonWidgetTextLambda(Modifier modifier, float size, String text, int changed, int defaults) {
        kind = 1;
        this.modifier = modifier;
        this.size = size;
        this.text = text;
        this.changed = changed;
        this.defaults = defaults;
    }

}
