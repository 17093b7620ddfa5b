/*
 * No-argument callback that passes one stored controller to a chat screen, restaurant chat or
 * order help chat helper, chosen by caseIndex.
 */
package com.alvarix.ui.chat;

import Qd.a_2;

import i3.r_2;

public final class ChatSourceSupplier implements a_2 {
    // Selects which lambda body invoke() runs.
    public final int caseIndex;

    public final r_2 controller;

    public ChatSourceSupplier(r_2 controller, int caseIndex) {
        this.caseIndex = caseIndex;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        // 0 and 1 have their own branches; 2 and every other value, including negatives, go to the
        // order help chat helper.
        switch (this.caseIndex) {
            case 0:
                return ChatScreenKt$ChatScreen$7$4$1.c(this.controller);
            case 1:
                return ChatToRestaurantScreenKt$ChatToRestaurantScreen$3$3.c(this.controller);
            default:
                return OrderHelpChatKt$OrderHelpChat$2$4$1.c(this.controller);
        }
    }
}
