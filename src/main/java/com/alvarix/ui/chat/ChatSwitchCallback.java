/*
 * Single-argument callback whose two stored objects are cast according to caseIndex. The first
 * becomes a view model, controller, launcher or context, and the second a state holder or view.
 * Both are then passed with the argument to the matching screen or item row helper.
 */
package com.alvarix.ui.chat;

import S0.J_2;
import S0.b0_2;

import android.content.Context;
import android.view.View;

import com.alvarix.model.OrderHistory;
import com.alvarix.viewmodel.ChatViewmodel;

import e.i_2;

import i3.r_2;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ChatSwitchCallback implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int caseIndex;
    public final Object first;
    public final Object second;

    public ChatSwitchCallback(int caseIndex, Object first, Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // The argument is only cast to Integer and not unboxed, so a null argument passes
                // through to the helper here.
                return ChatScreenKt$ChatScreen$7$4$1$2.c((ChatViewmodel) this.first, (b0_2) this.second, (Integer) obj);
            case 1:
                return ChatToRestaurantScreenKt$ChatToRestaurantScreen$3.d((r_2) this.first, (b0_2) this.second, (OrderHistory) obj);
            case 2:
                return ChatItemRowKt.f((i_2) this.first, (b0_2) this.second, (Map) obj);
            default:
                // Default branch for 3 and any other unlisted value. Here first must be a Context,
                // second a View and the argument a J_2.
                return ChatScreenKt.c((Context) this.first, (View) this.second, (J_2) obj);
        }
    }
}
