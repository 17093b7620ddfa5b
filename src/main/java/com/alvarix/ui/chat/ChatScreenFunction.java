/*
 * Single-argument callback that holds a context, two launchers and a state holder. On invoke() it
 * unboxes its argument to an int and forwards everything to the chat screen helper when caseIndex
 * is 0, or to the order help chat helper otherwise.
 */
package com.alvarix.ui.chat;

import S0.b0_2;

import android.content.Context;

import e.i_2;

import kotlin.jvm.functions.Function1;

public final class ChatScreenFunction implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int caseIndex;

    public final Context context;
    public final i_2 firstLauncher;

    public final b0_2 state;

    public final i_2 secondLauncher;

    /**
     * Parameter order differs from field order: secondLauncher is the third argument and state the
     * fourth. Both helpers receive firstLauncher before secondLauncher.
     */
    public ChatScreenFunction(Context context, i_2 firstLauncher, i_2 secondLauncher, b0_2 state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
        this.firstLauncher = firstLauncher;
        this.secondLauncher = secondLauncher;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // A null or non-Integer argument fails here, before either helper is called.
                return ChatScreenKt$ChatScreen$7.c(this.context, this.firstLauncher, this.secondLauncher, this.state, ((Integer) obj).intValue());
            default:
                return OrderHelpChatKt$OrderHelpChat$2.c(this.context, this.firstLauncher, this.secondLauncher, this.state, ((Integer) obj).intValue());
        }
    }
}
