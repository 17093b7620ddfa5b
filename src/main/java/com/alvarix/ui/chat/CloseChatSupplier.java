/*
 * No-argument callback that passes one stored action to an item row, close chat dialog or order
 * issue dialog helper, picked by caseIndex. Three of the five branches call different helpers of
 * the same close chat dialog class.
 */
package com.alvarix.ui.chat;

import Qd.a_2;

public final class CloseChatSupplier implements a_2 {
    // Selects which lambda body invoke() runs.
    public final int caseIndex;
    public final a_2 action;

    public CloseChatSupplier(int caseIndex, a_2 action) {
        this.caseIndex = caseIndex;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Values 0 to 3 are explicit; 4 and any other value go to the order issue dialog helper.
        switch (this.caseIndex) {
            case 0:
                return ChatItemRowKt$ChatItemRow$7.g(this.action);
            case 1:
                return CloseChatDialogKt$CloseChatDialog$3$1.h(this.action);
            case 2:
                return CloseChatDialogKt$CloseChatDialog$3$1.g(this.action);
            case 3:
                return CloseChatDialogKt$CloseChatDialog$3$1.c(this.action);
            default:
                return OrderIssueDialogKt$OrderIssueDialog$3$1.d(this.action);
        }
    }
}
