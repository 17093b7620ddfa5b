/*
 * Holds a boolean flag and two ints. When invoked with a Composer and a boxed int, it passes all
 * five to CommonWidgetKt.requestFullScreenCompose and returns that result.
 */
package com.alvarix.ui.common_widget;

import Qd.Function2;

import S0.Composer;

public final class CommonWidgetBooleanLambda implements Function2 {
    public final boolean flag;
    public final int changed;
    public final int defaults;

    /**
     * The flag is the last constructor parameter but the first argument in the forwarded call.
     */
    public CommonWidgetBooleanLambda(int changed, int defaults, boolean flag) {
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // Qd.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        int p1 = (Integer) obj2;
        return CommonWidgetKt.requestFullScreenCompose(
                flag,
                changed,
                defaults,
                p0,
                p1
        );
    }

}
