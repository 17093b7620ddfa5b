/*
 * Shares one state holder among seven single-argument callbacks from the chat item row, chat
 * screen, order help chat and order issue dialog. Each call passes the holder first and the cast
 * argument second.
 */
package com.alvarix.ui.chat;

import S0.b0_2;

import android.net.Uri;

import java.util.Map;

import kotlin.jvm.functions.Function1;

// Updates a state holder from a callback value, chosen by switch_field.
public final class ChatUriCallback implements Function1 {
    public final int switch_field;
    public final b0_2 state;

    /**
     * The holder comes first and the index second. Indices 0 and 1 expect g_2 and i_2 arguments, 2
     * to 4 expect Strings, 5 a Uri, and any other value a Map.
     */
    public ChatUriCallback(b0_2 mutableState, int i) {
        this.switch_field = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switch_field) {
            case 0:
                return ChatItemRowKt$ChatItemRow$7.showRationaleDialog(this.state, (M3.g_2) obj);
            case 1:
                return ChatItemRowKt$ChatItemRow$7.hideRationaleDialog(this.state, (M3.i_2) obj);
            case 2:
                return ChatScreenKt$ChatScreen$7$4$2.updateMessageInput(this.state, (String) obj);
            case 3:
                return OrderHelpChatKt$OrderHelpChat$2$4$2.updateMessageInput(this.state, (String) obj);
            case 4:
                return OrderIssueDialogKt$OrderIssueDialog$3$1.updateFeedback(this.state, (String) obj);
            case 5:
                return ChatScreenKt.onPhotoPicked(this.state, (Uri) obj);
            default:
                return ChatScreenKt.onPermissionResult(this.state, (Map) obj);
        }
    }
}
