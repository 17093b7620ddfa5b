/*
 * No-argument callback that stores two untyped objects and two state holders. On invoke() it casts
 * the objects to the types its branch needs and forwards all four values. A caseIndex of 0 targets
 * the chat screen helper, and any other value targets the order help chat helper.
 */
package com.alvarix.ui.chat;

import Qd.a_2;

import S0.b0_2;

import android.content.Context;

import com.alvarix.viewmodel.ChatViewmodel;

import e.i_2;

import f1.p_2;

public final class ChatPairSupplier implements a_2 {
    // Selects which lambda body invoke() runs.
    public final int caseIndex;
    /**
     * Holds a ChatViewmodel when caseIndex is 0 and a Context otherwise. A mismatch only shows up
     * as a ClassCastException when invoke() runs, not at construction.
     */
    public final Object first;
    public final Object second;

    public final b0_2 firstState;

    public final b0_2 secondState;

    public ChatPairSupplier(Object first, Object second, b0_2 firstState, b0_2 secondState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ChatScreenKt$ChatScreen$7$4$2.d((ChatViewmodel) this.first, (p_2) this.second, this.firstState, this.secondState);
            default:
                return OrderHelpChatKt$OrderHelpChat$2$4$2.h((Context) this.first, (i_2) this.second, this.firstState, this.secondState);
        }
    }
}
