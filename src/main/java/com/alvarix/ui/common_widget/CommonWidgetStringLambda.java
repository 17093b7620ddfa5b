/*
 * Acts as a one-argument function whose kind decides how the stored value and the argument are
 * read. Kinds 0 to 2 treat the value as a Function1 and the argument as a String, and pass both to
 * a forwarding helper. Any other kind draws the value as a Painter into the DrawScope argument.
 */
package com.alvarix.ui.common_widget;

import kotlin.jvm.functions.Function1;

import o1.Painter;

import q1.DrawScope;

public final class CommonWidgetStringLambda implements Function1 {
    // Selects which wrapped call invoke() forwards to.
    public final int kind;
    /**
     * Typed Object, so its type must match kind or the cast in invoke throws ClassCastException.
     */
    public final Object value;

    public CommonWidgetStringLambda(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return CommonWidgetKt.forwardCommonTextFieldClick((Function1) value, (String) obj);
            case 1:
                return CommonWidgetKt.forwardShareChatTextView((Function1) value, (String) obj);
            case 2:
                return CommonWidgetKt.forwardTextViewWithBackAndTitle((Function1) value, (String) obj);
            default:
                return CommonWidgetKt.drawPainter((Painter) value, (DrawScope) obj);
        }
    }

}
