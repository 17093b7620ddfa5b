/*
 * No-argument callback that holds a callback, a message and an index, and hands them to one of
 * three ChatItemRowKt$ChatItemRow$7 helpers chosen by caseIndex. All three helpers receive the
 * same values, with the index first.
 */
package com.alvarix.ui.chat;

import Qd.a_2;
import Qd.d_2;

import com.alvarix.model.Message;

public final class ChatMessageSupplier implements a_2 {
    public final d_2 callback;
    public final int index;
    public final Message message;
    // Selects which lambda body invoke() runs.
    public final int caseIndex;

    public ChatMessageSupplier(d_2 callback, Message message, int index, int caseIndex) {
        this.callback = callback;
        this.index = index;
        this.message = message;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        // 0 and 1 each pick their own helper; any other value, such as 2 or 7, falls to the third.
        switch (this.caseIndex) {
            case 0:
                return ChatItemRowKt$ChatItemRow$7.c(this.index, this.callback, this.message);
            case 1:
                return ChatItemRowKt$ChatItemRow$7.j(this.index, this.callback, this.message);
            default:
                return ChatItemRowKt$ChatItemRow$7.r(this.index, this.callback, this.message);
        }
    }
}
