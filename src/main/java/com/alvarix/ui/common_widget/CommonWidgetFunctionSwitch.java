/*
 * Works as a one-argument function whose kind picks one of eight helpers and casts the argument to
 * the type that helper takes. Kind 2 takes an s_2, kind 3 takes a Float, and every other kind
 * takes an Integer. Kinds 0 and 1 go to the CustomModalBottomSheet companion class and the rest go
 * to CommonWidgetKt.
 */
package com.alvarix.ui.common_widget;

import g0.s_2;

import kotlin.jvm.functions.Function1;

public final class CommonWidgetFunctionSwitch implements Function1 {
    // Selects which wrapped call invoke() forwards to.
    public final int kind;

    public CommonWidgetFunctionSwitch(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // If the argument type does not match kind, the cast throws ClassCastException before any
        // helper runs.
        switch (kind) {
            case 0:
                return CommonWidgetKt$CustomModalBottomSheet$4.sheetSlideInOffset((Integer) obj);
            case 1:
                return CommonWidgetKt$CustomModalBottomSheet$4.sheetSlideOutOffset((Integer) obj);
            case 2:
                return CommonWidgetKt.animatedCartIndex((s_2) obj);
            case 3:
                return CommonWidgetKt.animatedProgress((Float) obj);
            case 4:
                return CommonWidgetKt.slideInOffset((Integer) obj);
            case 5:
                return CommonWidgetKt.slideOutOffset((Integer) obj);
            case 6:
                return CommonWidgetKt.animatedCartButtonIndex((Integer) obj);
            // Every kind other than 0 to 6 ends up here and expects an Integer.
            default:
                return CommonWidgetKt.animatedCartButtonSize((Integer) obj);
        }
    }
}
