/*
 * No-argument callback that forwards one stored state holder to one of nine helpers, chosen by
 * caseIndex. The helpers are spread across the item row, chat screen, restaurant chat and order
 * help chat code.
 */
package com.alvarix.ui.chat;

import Qd.a_2;

import S0.b0_2;

public final class ChatStateSupplier implements a_2 {
    // Selects which lambda body invoke() runs.
    public final int caseIndex;

    public final b0_2 state;

    public ChatStateSupplier(b0_2 state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Cases 0 through 7 are explicit. Any other value, for example 8 or -1, reaches the
        // ChatScreenKt helper in the default branch, so a value meant for the default must stay
        // outside 0 to 7.
        switch (this.caseIndex) {
            case 0:
                return ChatItemRowKt$ChatItemRow$7.m(this.state);
            case 1:
                return ChatScreenKt$ChatScreen$7.d(this.state);
            case 2:
                return ChatScreenKt$ChatScreen$7$4$1.d(this.state);
            case 3:
                return ChatScreenKt$ChatScreen$7$4$1$2$1.c(this.state);
            case 4:
                return ChatToRestaurantScreenKt$ChatToRestaurantScreen$3.c(this.state);
            case 5:
                return ChatToRestaurantScreenKt$ChatToRestaurantScreen$3$4.d(this.state);
            case 6:
                return ChatToRestaurantScreenKt$ChatToRestaurantScreen$3$4.c(this.state);
            case 7:
                return OrderHelpChatKt$OrderHelpChat$2.d(this.state);
            default:
                return ChatScreenKt.h(this.state);
        }
    }
}
