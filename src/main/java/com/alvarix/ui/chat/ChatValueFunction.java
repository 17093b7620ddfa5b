/*
 * Single-argument callback that passes one stored target and the argument to a close chat dialog
 * helper when caseIndex is 0, or to an order help chat helper otherwise.
 */
package com.alvarix.ui.chat;

import S0.Z_2;

import com.alvarix.model.state.ChatState;

import kotlin.jvm.functions.Function1;

import r0.s_2;

public final class ChatValueFunction implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int caseIndex;
    public final Object target;

    public ChatValueFunction(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // Here target must be a Z_2 and the argument a Float. In the default branch they
                // must instead be a ChatState and an s_2.
                return CloseChatDialogKt$CloseChatDialog$3$1.d((Z_2) this.target, (Float) obj);
            default:
                return OrderHelpChatKt$OrderHelpChat$2$4$2.d((ChatState) this.target, (s_2) obj);
        }
    }
}
