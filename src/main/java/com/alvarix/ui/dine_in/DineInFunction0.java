/*
 * Zero-argument callback that runs one of three dine-in actions on two captured values, chosen by
 * kind: opening a restaurant, confirming a table selection, or reporting a tapped table to a
 * listener.
 */
package com.alvarix.ui.dine_in;

import com.alvarix.model.DienInTableModel;
import com.alvarix.model.DineInRestaurantModel;

import i3.r_2;

import kotlin.jvm.functions.Function1;

import Qd.Function0;

public final class DineInFunction0 implements Function0{
    // Selects which lambda body this instance runs.
    public final int kind;
    /**
     * Its type depends on kind: DineInRestaurantModel for 0, DienInState for 1, and a Function1
     * for any other value.
     */
    public final Object first;
    /**
     * An r_2 for kinds 0 and 1; a DienInTableModel for the fallback, which is handed to the
     * Function1 held in first.
     */
    public final Object second;

    public DineInFunction0(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return DienInConfirmScreenKt$DienInConfirmScreen$1$1.openRestaurant((DineInRestaurantModel)this.first, (r_2)this.second);
            }
            case 1: {
                return DineinSelectTableBottomsheetKt$DineInSelectTableBottomSheet$2$1.onConfirmClick((DienInState)this.first, (r_2)this.second);
            }
        }
        return DineinSelectTableBottomsheetKt.invokeTableClick((Function1)this.first, (DienInTableModel)this.second);
    }
}
