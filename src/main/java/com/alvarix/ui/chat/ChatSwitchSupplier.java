/*
 * No-argument callback that keeps two untyped objects. On invoke() it casts them to the pair the
 * selected branch expects and hands them to an item row, dialog or screen helper. There are seven
 * paths: cases 0 to 5 and a default.
 */
package com.alvarix.ui.chat;

import Qd.a_2;
import Qd.d_2;

import S0.b0_2;

import com.alvarix.model.ChatSubQuestion;
import com.alvarix.model.Message;
import com.alvarix.model.OrderHistory;
import com.alvarix.model.Reservation;
import com.alvarix.model.RestaurantChatMessage;

import i3.r_2;

import kotlin.jvm.functions.Function1;

public final class ChatSwitchSupplier implements a_2 {
    // Selects which lambda body invoke() runs.
    public final int caseIndex;
    public final Object first;
    public final Object second;

    public ChatSwitchSupplier(int caseIndex, Object first, Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // The casts happen here, so a wrong pairing passed to the constructor is only detected
        // when invoke() runs. Null values pass the casts unchanged.
        switch (this.caseIndex) {
            case 0:
                return ChatItemRowKt$ChatItemRow$7.d((Message) this.first, (a_2) this.second);
            case 1:
                // Cases 1 and 3 pass second before first: the constructor stores the model object
                // in first and the callback in second, while the helper takes the callback first.
                return ChatItemRowKt$OrderItemRow$1.c((d_2) this.second, (OrderHistory) this.first);
            case 2:
                return OrderIssueDialogKt$OrderIssueDialog$3$1.g((Function1) this.first, (b0_2) this.second);
            case 3:
                return ReservationItemRowKt$ReservationItemRow$1$1.c((d_2) this.second, (Reservation) this.first);
            case 4:
                return ChatScreenKt.k((Function1) this.first, (ChatSubQuestion) this.second);
            case 5:
                return ChatScreenKt.m((r_2) this.first, (b0_2) this.second);
            default:
                // Default branch for 6 and any other unlisted value.
                return ChatToRestaurantScreenKt.b((Function1) this.first, (RestaurantChatMessage) this.second);
        }
    }
}
