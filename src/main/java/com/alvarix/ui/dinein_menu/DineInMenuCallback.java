/*
 * Packs one of two one-argument callbacks into a single Function1, whose invoke() casts the stored
 * target and the incoming argument and returns the chosen handler's result.
 */
package com.alvarix.ui.dinein_menu;

import com.alvarix.model.OrderItem;

import i3.K_2;
import i3.r_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DineInMenuCallback implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int variant;
    public final Object target;

    public DineInMenuCallback(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return DineInMenuViewModel$startListeningForOrderUpdates$1$1.removeOrderItem((List) this.target, (OrderItem) obj);
            // Every variant other than 0 falls here, so target must be an r_2 and the argument a
            // K_2, or the casts throw ClassCastException.
            default:
                return DineinMenuSearchKt$DineInMenuSearch$4$1$2$2$1.navigateToCheckout((r_2) this.target, (K_2) obj);
        }
    }
}
