/*
 * Binds a Function1 callback to a fixed index so the pair can be used as a no-argument Function0.
 * Kind 0 forwards through forwardIndexClick and any other kind through forwardItemClick.
 */
package com.alvarix.ui.common_widget;

import Qd.Function0;

import kotlin.jvm.functions.Function1;

public final class CommonWidgetIntSupplier implements Function0 {
    // Selects which wrapped call invoke() forwards to.
    public final int kind;
    public final Function1 callback;
    public final int index;

    /**
     * kind comes last, while callback and index keep the same order they have in the forwarded
     * calls.
     */
    public CommonWidgetIntSupplier(Function1 callback, int index, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.index = index;
    }

    @Override // Qd.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CommonWidgetKt.forwardIndexClick(callback, index);
            default:
                return CommonWidgetKt.forwardItemClick(callback, index);
        }
    }

}
