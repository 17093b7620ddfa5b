/*
 * Wraps one Function0 action and, when invoked with no arguments, hands it to one of seventeen
 * forwarding helpers picked by kind, returning whatever the helper returns. Kinds 0 and 1 go to
 * the text field image and error dialog helper classes. Kinds 2 to 15, and the default, go to
 * CommonWidgetKt. Each instance fixes its kind once at construction, so many call sites can share
 * this one class.
 */
package com.alvarix.ui.common_widget;

import Qd.Function0;

public final class CommonWidgetSupplierSwitch implements Function0 {
    // Selects which wrapped call invoke() forwards the action to.
    public final int kind;
    /**
     * Passed unchanged to the chosen helper; this class never calls it directly.
     */
    public final Function0 action;

    public CommonWidgetSupplierSwitch(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override // Qd.Function0
    public final Object invoke() {
        // kind is final, so repeated invocations of one instance always reach the same helper.
        switch (kind) {
            case 0:
                return CommonWidgetKt$CommonTextFieldImage$5.forwardImageClick(action);
            case 1:
                return CommonWidgetKt$ErrorDialog$1.forwardDismiss(action);
            case 2:
                return CommonWidgetKt.headerLeftTitleBackLambda(action);
            case 3:
                return CommonWidgetKt.headerViewWithBackAndSearchButtonAction(action);
            case 4:
                return CommonWidgetKt.forwardBottomViewWithProgressAction(action);
            case 5:
                return CommonWidgetKt.animatedCartButtonAction(action);
            case 6:
                return CommonWidgetKt.forwardButtonClick(action);
            case 7:
                return CommonWidgetKt.forwardIconClick(action);
            case 8:
                return CommonWidgetKt.forwardRowClick(action);
            case 9:
                return CommonWidgetKt.forwardCardClick(action);
            case 10:
                return CommonWidgetKt.forwardDismissRequest(action);
            case 11:
                return CommonWidgetKt.forwardConfirmClick(action);
            case 12:
                return CommonWidgetKt.forwardTextClick(action);
            case 13:
                return CommonWidgetKt.dismissBackground(action);
            case 14:
                return CommonWidgetKt.headerOfBackCommon(action);
            case 15:
                return CommonWidgetKt.headerCenterTitleSaveLambda(action);
            // Every kind above 15 or below 0 lands here.
            default:
                return CommonWidgetKt.forwardHeaderCenterTitleRoundIconAction(action);
        }
    }
}
