/*
 * Stateless two-argument lambda that casts its inputs to a Message and an Integer and passes them
 * to ignoreMessageItem.
 */
package com.alvarix.ui.chat;

import com.alvarix.model.Message;

import Qd.d_2;

public final class ChatMessageLambda implements d_2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ChatItemRowKt.ignoreMessageItem((Message) obj, (Integer) obj2);
    }
}
