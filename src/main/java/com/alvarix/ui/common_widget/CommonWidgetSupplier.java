/*
 * Acts as a no-argument supplier over one stored target. Kinds 0 and 1 pass the target as a
 * Function1 to the two CommonTextField helper classes. Any other kind reads it as a State through
 * CommonWidgetKt.readState.
 */
package com.alvarix.ui.common_widget;

import Qd.Function0;

import S0.State;

import kotlin.jvm.functions.Function1;

public final class CommonWidgetSupplier implements Function0 {
    // Selects which wrapped call invoke() forwards to.
    public final int kind;
    /**
     * Held as Object, so nothing checks it against kind until invoke casts it.
     */
    public final Object target;

    public CommonWidgetSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Qd.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CommonWidgetKt$CommonTextField$3.invokeHandler((Function1) target);
            case 1:
                return CommonWidgetKt$CommonTextField1$functionVariable$1.invokeFunctionVariable((Function1) target);
            default:
                return CommonWidgetKt.readState((State) target);
        }
    }
}
