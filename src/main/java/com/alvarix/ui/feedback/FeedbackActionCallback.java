/*
 * No-argument callback that routes the captured state to one of two helpers by caseId, which is
 * fixed at construction: 0 goes to dismissSubjectDialog and every other value goes to
 * openSubjectDialog.
 */
package com.alvarix.ui.feedback;

import Qd.a_2;

import S0.b0_2;

public final class FeedbackActionCallback implements a_2 {
    public final int caseId;
    public final b0_2 state;

    public FeedbackActionCallback(b0_2 mutableState, int i) {
        this.caseId = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return FeedbackScreenKt$FeedbackScreen$3.dismissSubjectDialog(this.state);
            default:
                return FeedbackScreenKt$FeedbackScreen$3.openSubjectDialog(this.state);
        }
    }
}
