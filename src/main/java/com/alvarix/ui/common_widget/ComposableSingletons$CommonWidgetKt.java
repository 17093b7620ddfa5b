/*
 * Holds two static ComposableLambda wrappers, one around each shared singleton body, and exposes
 * them through instance getters. The numeric keys and the false flag are passed to
 * ComposableLambda as they stand.
 */
package com.alvarix.ui.common_widget;

import Qd.Function2;

import a1.ComposableLambda;

public final class ComposableSingletons$CommonWidgetKt {

    public static final ComposableSingletons$CommonWidgetKt INSTANCE = new ComposableSingletons$CommonWidgetKt();

    /**
     * This field is public and not final, so other code can replace it, and the getter then
     * returns the replacement.
     */
    public static Function2 lambda_1 = new ComposableLambda(ComposableSingletons$CommonWidgetKt$1.INSTANCE, false, 1685009652);

    public static Function2 lambda_2 = new ComposableLambda(ComposableSingletons$CommonWidgetKt$2.INSTANCE, false, 896701795);

    public final Function2 getLambda_1$app_flipin_doughRelease() {
        return lambda_1;
    }

    public final Function2 getLambda_2$app_flipin_doughRelease() {
        return lambda_2;
    }
}
