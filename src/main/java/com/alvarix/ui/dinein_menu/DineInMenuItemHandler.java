/*
 * Sends a one-argument call to one of three handlers along with a captured state holder and
 * target, and the variant decides both the handler and how target and the argument are cast.
 */
package com.alvarix.ui.dinein_menu;

import S0.b0_2;

import com.alvarix.model.OrderItem;

import kotlin.jvm.functions.Function1;

public final class DineInMenuItemHandler implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int variant;
    public final Object target;
    public final b0_2 state;

    /**
     * Always sets variant 2, the fallback branch, which is the only one that reads target as
     * R1.g_2 and the argument as Integer.
     */
    public DineInMenuItemHandler(R1.g_2 target, b0_2 state) {
        this.variant = 2;
        this.target = target;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return DineinMenuPageKt$DineInMenuPage$5$6$1$1$2.onOrderItemSelected(this.state, (b0_2) this.target, (OrderItem) obj);
            case 1:
                return DineinMenuPageKt$DineInMenuPage$5$7$1$1$1$4.onOrderItemSelected(this.state, (b0_2) this.target, (OrderItem) obj);
            default:
                return DineinMenuPageKt$EposMenuItems$3.onIndexSelected((R1.g_2) this.target, this.state, (Integer) obj);
        }
    }

    /**
     * Used for variants 0 and 1, whose branches read target as b0_2 and the argument as OrderItem.
     */
    public DineInMenuItemHandler(b0_2 state, b0_2 target, int variant) {
        this.variant = variant;
        this.state = state;
        this.target = target;
    }
}
