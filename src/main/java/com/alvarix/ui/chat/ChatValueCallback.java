/*
 * Gathers nine stateless single-argument callbacks from the chat screens behind one Function1,
 * selected by the index given at construction. None of them captures state, so instances differ
 * only in that index.
 */
package com.alvarix.ui.chat;

import android.graphics.Bitmap;

import java.util.List;

import kotlin.jvm.functions.Function1;

import o1.C_2;

// Dispatches to one of the chat screens' single-argument lambdas, chosen by switch_field.
public final class ChatValueCallback implements Function1 {
    public final int switch_field;

    public ChatValueCallback(int i) {
        this.switch_field = i;
    }

    /**
     * Argument types by index: 0 Float, 1 and 2 C_2, 3 Integer, 4 String, 5 List, 6 Bitmap, 7
     * String, and any other value a String for onFeedbackChanged. A mismatched argument fails at
     * the cast.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.switch_field) {
            case 0:
                return ChatItemRowKt$ChatItemRow$7.ignoreFloat((Float) obj);
            case 1:
                return ChatScreenKt$ChatScreen$7.configureGraphicsLayer((C_2) obj);
            case 2:
                return OrderHelpChatKt$OrderHelpChat$2.configureGraphicsLayer((C_2) obj);
            case 3:
                return ChatItemRowKt.ignoreIndex((Integer) obj);
            case 4:
                return ChatItemRowKt.ignoreString((String) obj);
            case 5:
                return ChatItemRowKt.ignoreList((List) obj);
            case 6:
                return ChatScreenKt.onPreviewCaptured((Bitmap) obj);
            case 7:
                return CloseChatDialogKt.onTextChanged((String) obj);
            default:
                return OrderIssueDialogKt.onFeedbackChanged((String) obj);
        }
    }
}
