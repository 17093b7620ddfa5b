/*
 * Single-argument callback that casts three stored objects according to caseIndex and forwards
 * them with the argument. Cases 0 and 1 share the same first three types and differ only in taking
 * one FileModel or a List. Any other value sends a view model, a chat state, a state holder and a
 * String to a ChatScreenKt helper.
 */
package com.alvarix.ui.chat;

import S0.b0_2;

import android.content.Context;

import com.alvarix.model.FileModel;
import com.alvarix.model.state.ChatState;
import com.alvarix.viewmodel.ChatViewmodel;

import f1.p_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ChatSwitchFunction implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;

    public ChatSwitchFunction(Object first, Object second, Object third, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // Case 0 receives one FileModel and case 1 below receives a List, so the same
                // three stored values serve both argument shapes.
                return ChatItemRowKt$ChatItemRow$7.o((p_2) this.first, (Function1) this.second, (Context) this.third, (FileModel) obj);
            case 1:
                return ChatItemRowKt.j((p_2) this.first, (Function1) this.second, (Context) this.third, (List) obj);
            default:
                return ChatScreenKt.j((ChatViewmodel) this.first, (ChatState) this.second, (b0_2) this.third, (String) obj);
        }
    }
}
