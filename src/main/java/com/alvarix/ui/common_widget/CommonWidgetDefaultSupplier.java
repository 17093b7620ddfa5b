/*
 * Works as a no-argument supplier. Its kind, fixed at construction, picks one of eight
 * argument-free CommonWidgetKt calls, and invoke returns that call's result unchanged.
 */
package com.alvarix.ui.common_widget;

import Qd.Function0;

public final class CommonWidgetDefaultSupplier implements Function0 {
    // Selects which wrapped call invoke() forwards to.
    public final int kind;

    public CommonWidgetDefaultSupplier(int kind) {
        this.kind = kind;
    }

    @Override // Qd.Function0
    public final Object invoke() {
        // kind is final, so a given instance always takes the same branch.
        switch (kind) {
            case 0:
                return CommonWidgetKt.forwardScreenUtilityChatTopBarLambda();
            case 1:
                return CommonWidgetKt.forwardScreenUtilityCommonBackButtonLambda();
            case 2:
                return CommonWidgetKt.bitmapCardBackgroundLambda();
            case 3:
                return CommonWidgetKt.forwardScreenUtilityRatingBarComponentLambda();
            case 4:
                return CommonWidgetKt.forwardScreenUtilityAnimatedCartButtonLambda();
            case 5:
                return CommonWidgetKt.forwardBottomViewWithProgressLambda();
            case 6:
                return CommonWidgetKt.forwardScreenUtilityHeaderViewWithBackAndSearchButton();
            // Every kind outside 0 to 6, negative values included, lands here, so such a value is
            // not rejected and selects the text field image lambda.
            default:
                return CommonWidgetKt.forwardScreenUtilityCommonTextFieldImageLambda();
        }
    }
}
