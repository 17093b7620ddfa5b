/*
 * Binds one Function1 callback into a no-argument action. When invoked, it hands the callback to
 * one of six helpers from the chat drop-down menu and the chat item row.
 */
package com.alvarix.ui.chat;

import Qd.a_2;

import kotlin.jvm.functions.Function1;

// Invokes a chat callback in one of several ways, chosen by switch_field.
public final class ChatFunctionThunk implements a_2 {
    public final int switch_field;
    public final Function1 callback;

    /**
     * The callback comes first and the index second. Indices 0 to 4 each select a named case, and
     * any other value falls to ChatDropDownMenuKt.invokeWithZero.
     */
    public ChatFunctionThunk(Function1 function1, int i) {
        this.switch_field = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.switch_field) {
            case 0:
                return ChatDropDownMenuKt$ChatDropDownMenu$4$1.invokeWithTwo(this.callback);
            case 1:
                return ChatDropDownMenuKt$ChatDropDownMenu$4$1.invokeWithThree(this.callback);
            case 2:
                return ChatItemRowKt$ChatItemRow$7.continueWithoutMedia(this.callback);
            case 3:
                return ChatItemRowKt$ChatItemRow$7.selectOptionOne(this.callback);
            case 4:
                return ChatItemRowKt$ChatItemRow$7.selectOptionTwo(this.callback);
            default:
                return ChatDropDownMenuKt.invokeWithZero(this.callback);
        }
    }
}
