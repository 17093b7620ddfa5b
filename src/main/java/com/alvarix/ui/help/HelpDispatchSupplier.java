/*
 * Holds one untyped value and, on a no-argument invoke, hands it to one of three help-screen
 * actions selected by classId.
 */
package com.alvarix.ui.help;

import S0.b0_2;

import i3.r_2;

public final class HelpDispatchSupplier implements Qd.a_2 {
    public final int classId;
    /**
     * Must be an r_2 for codes 0 and 1 and a b0_2 for any other code, or the cast in invoke
     * throws.
     */
    public final Object _notificationsTabSelected;

    public HelpDispatchSupplier(int classId, Object value) {
        this.classId = classId;
        this._notificationsTabSelected = value;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return HelpAnswerScreenKt$HelpAnswerScreen$1$2$1.navigateBackOnClick((r_2) this._notificationsTabSelected);
            case 1:
                return HelpScreenKt$HelpScreen$1$5$1.navigateBackAction((r_2) this._notificationsTabSelected);
            default:
                return HelpScreenKt$HelpScreen$1.dismissDialogAction((b0_2) this._notificationsTabSelected);
        }
    }
}
