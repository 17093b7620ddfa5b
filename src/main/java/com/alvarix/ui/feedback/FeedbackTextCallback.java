/*
 * One-argument callback that casts its argument to String and passes it, with the captured state,
 * to a text-change helper chosen by caseId.
 */
package com.alvarix.ui.feedback;

import S0.b0_2;

import kotlin.jvm.functions.Function1;

public final class FeedbackTextCallback implements Function1 {
    public final int caseId;
    public final b0_2 state;

    public FeedbackTextCallback(b0_2 mutableState, int i) {
        this.caseId = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                return FeedbackScreenKt$FeedbackScreen$3.onSubjectChange(this.state, (String) obj);
            case 1:
                return FeedbackScreenKt$FeedbackScreen$3.onFeedbackChange(this.state, (String) obj);
            // Any caseId other than 0 or 1 reaches onOtherSubjectChange.
            default:
                return FeedbackScreenKt$FeedbackScreen$3.onOtherSubjectChange(this.state, (String) obj);
        }
    }
}
