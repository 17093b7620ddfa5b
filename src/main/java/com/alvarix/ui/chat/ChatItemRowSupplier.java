/*
 * Wraps one launcher in a no-argument callback: invoke() passes it to one of two
 * ChatItemRowKt$ChatItemRow$7 helpers, picked by caseIndex, which is fixed at construction.
 */
package com.alvarix.ui.chat;

import Qd.a_2;

import e.i_2;

public final class ChatItemRowSupplier implements a_2 {
    // Selects which lambda body invoke() runs.
    public final int caseIndex;

    public final i_2 launcher;

    public ChatItemRowSupplier(i_2 launcher, int caseIndex) {
        this.caseIndex = caseIndex;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        // Only 0 takes the first branch; any other value, such as 1 or -3, runs the second.
        switch (this.caseIndex) {
            case 0:
                return ChatItemRowKt$ChatItemRow$7.q(this.launcher);
            default:
                return ChatItemRowKt$ChatItemRow$7.s(this.launcher);
        }
    }
}
