/*
 * Carries two state holders into a single-argument callback that handles either a drop-down
 * positioning event or a permission result map.
 */
package com.alvarix.ui.chat;

import E1.E_2;

import S0.b0_2;

import java.util.Map;

import kotlin.jvm.functions.Function1;

// Callback over two state holders, chosen by switch_field.
public final class ChatMenuCallback implements Function1 {
    public final int switch_field;
    public final b0_2 firstState;
    public final b0_2 secondState;

    @Override
    public final Object invoke(Object p0) {
        switch (this.switch_field) {
            case 0:
                return ChatDropDownMenuKt.onPositioned(this.firstState, this.secondState, (E_2) p0);
            default:
                return OrderHelpChatKt.onPermissionResult(this.firstState, this.secondState, (Map) p0);
        }
    }

    /**
     * Index 0 sends an E_2 argument to ChatDropDownMenuKt.onPositioned; any other index expects a
     * Map and calls OrderHelpChatKt.onPermissionResult. Both targets receive the two holders in
     * the order they were stored.
     */
    public ChatMenuCallback(b0_2 uVar, b0_2 uVar2, int i) {
        this.switch_field = i;
        this.firstState = uVar;
        this.secondState = uVar2;
    }
}
