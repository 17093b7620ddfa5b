/*
 * Replays one of two composable calls using a stored dimension, action and change flags: kind 0
 * draws dismissBackgroundLambda, and any other kind draws closeImageIcon.
 */
package com.alvarix.ui.common_widget;

import functions.Function0;
import functions.Function2;

import runtime.Composer;

public final class CommonWidgetSlotLambda implements Function2 {
    public final int kind;

    public final Function0 action;

    public final float dimension;

    public final int changedFlags;

    /**
     * Unlike the other lambdas here, the caller supplies kind, so any value other than 0 selects
     * the close icon.
     */
    public CommonWidgetSlotLambda(float dimension, Function0 action, int changedFlags, int kind) {
        this.kind = kind;
        this.dimension = dimension;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return CommonWidgetKt.dismissBackgroundLambda(this.dimension, this.action, this.changedFlags, (Composer) composer, (Integer) changed);
            default:
                return CommonWidgetKt.closeImageIcon(this.dimension, this.action, this.changedFlags, (Composer) composer, (Integer) changed);
        }
    }
}
