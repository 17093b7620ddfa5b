/*
 * Collects eight stateless no-argument lambdas into one class and picks one by the index fixed at
 * construction. They come from the chat drop-down, chat item row, chat screen, close-chat dialog,
 * order help chat and order issue dialog.
 */
package com.alvarix.ui.chat;

import Qd.a_2;

// Dispatches to one of the chat screens' no-argument lambdas, chosen by switch_field.
public final class ChatSwitchThunk implements a_2 {
    public final int switch_field;

    public ChatSwitchThunk(int i) {
        this.switch_field = i;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 6 select a named case. Index 7 and every other value fall to
        // OrderIssueDialogKt.emptyAction.
        switch (this.switch_field) {
            case 0:
                return ChatDropDownMenuKt.noOpAction();
            case 1:
                return ChatItemRowKt.emptyClick();
            case 2:
                return ChatItemRowKt.returnUnit();
            case 3:
                return ChatItemRowKt.newFalseState();
            case 4:
                return ChatScreenKt.createFalseState();
            case 5:
                return CloseChatDialogKt.unitAction();
            case 6:
                return OrderHelpChatKt.createInitialState();
            default:
                return OrderIssueDialogKt.emptyAction();
        }
    }
}
