/*
 * Two-argument callback that holds a callback, a message and an index. On invoke() it passes them,
 * with an unboxed int and an order or reservation, to a ChatItemRowKt$ChatItemRow$7 helper. The
 * constructor used fixes caseIndex: the (callback, message, index) one gives 0 and the (index,
 * callback, message) one gives 1.
 */
package com.alvarix.ui.chat;

import Qd.d_2;

import com.alvarix.model.Message;
import com.alvarix.model.OrderHistory;
import com.alvarix.model.Reservation;

public final class ChatMessageBiFunction implements d_2 {
    // Selects which lambda body invoke() runs.
    public final int caseIndex;
    public final int index;
    public final d_2 callback;
    public final Message message;

    public ChatMessageBiFunction(d_2 callback, Message message, int index) {
        this.caseIndex = 0;
        this.index = index;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                // obj is unboxed, so a null first argument throws NullPointerException. In this
                // branch obj2 must be an OrderHistory.
                return ChatItemRowKt$ChatItemRow$7.u(this.callback, this.message, this.index, ((Integer) obj).intValue(), (OrderHistory) obj2);
            default:
                // Reached only through the second constructor; obj2 must be a Reservation or the
                // cast throws ClassCastException.
                return ChatItemRowKt$ChatItemRow$7.i(this.index, this.callback, this.message, ((Integer) obj).intValue(), (Reservation) obj2);
        }
    }

    public ChatMessageBiFunction(int index, d_2 callback, Message message) {
        this.caseIndex = 1;
        this.index = index;
        this.callback = callback;
        this.message = message;
    }
}
