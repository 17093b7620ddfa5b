/*
 * One-argument callable choosing between two calls by kind: 0 casts the argument to C_2 for
 * disableGraphicsClip, and any other kind passes it as an Integer to itemKey. Because the cast
 * happens inside invoke, a wrong argument type fails there.
 */
package com.alvarix.ui.booking_history;

import kotlin.jvm.functions.Function1;

import o1.C_2;

public final class TabFormatLambda implements Function1 {
    public final int kind;

    public TabFormatLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: return BookingHistoryTabKt$BookingHistoryTab$6.disableGraphicsClip((C_2) p1);
            default: return BookingHistoryTabKt$BookingHistoryTab$6$2$1$2.itemKey((Integer) p1);
        }
    }

}
