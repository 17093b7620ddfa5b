/*
 * Captures a resource id, a Modifier and two ints. It forwards them, together with the Composer
 * and the unboxed int from invoke, to CommonWidgetKt.bitmapCardBackground.
 */
package com.alvarix.ui.common_widget;

import Qd.Function2;

import h1.Modifier;

import S0.Composer;

public final class CommonWidgetContentLambda implements Function2 {
    public final int resourceId;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * modifier is the last constructor parameter but the second argument of the forwarded call;
     * resourceId stays first in both.
     */
    public CommonWidgetContentLambda(int resourceId, int changed, int defaults, Modifier modifier) {
        this.resourceId = resourceId;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // Qd.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        // Unboxing throws if the second argument is null.
        int p1 = (Integer) obj2;
        return CommonWidgetKt.bitmapCardBackground(
                resourceId,
                modifier,
                changed,
                defaults,
                p0,
                p1
        );
    }

}
