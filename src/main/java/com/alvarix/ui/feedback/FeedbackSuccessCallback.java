/*
 * No-argument callback that casts its stored target according to caseId: case 0 treats it as an
 * r_2 for navigateHome and any other value as an a_2 for invokeOnItemClick, so a target that does
 * not match its caseId throws ClassCastException on invoke.
 */
package com.alvarix.ui.feedback;

import Qd.a_2;

import i3.r_2;

public final class FeedbackSuccessCallback implements a_2 {
    public final int caseId;
    public final Object target;

    public FeedbackSuccessCallback(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return FeedbackSuccessScreenKt$FeedbackSuccessScreen$1$1.navigateHome((r_2) this.target);
            default:
                return SubjectBottomSheetDialogKt.invokeOnItemClick((a_2) this.target);
        }
    }
}
