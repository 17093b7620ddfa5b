/*
 * Routes a single-argument Function1 call to one of four screen helpers chosen by switching_field,
 * casting the argument to the type that helper needs. The same class serves item keys, navigation
 * setup and order-history mapping.
 */
package com.alvarix.ui.dine_in_history;

import com.alvarix.model.OrderHistoryData;

import i3.K_2;
import i3.X_2;

import kotlin.jvm.functions.Function1;

public final class DineInHistoryMapper implements Function1 {
    public final int switching_field;

    public DineInHistoryMapper(int i) {
        this.switching_field = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any code other than 0, 1 or 2 falls to mapOrderHistory. A wrong code given a
        // non-OrderHistoryData argument fails there with ClassCastException.
        switch (this.switching_field) {
            case 0:
                return DineInHistoryScreenKt$DineInHistoryScreen$2$2$1$2.itemKey((Integer) obj);
            case 1:
                return DineInHistoryScreenKt$DineInHistoryScreen$2$2$1$2$1$2$1$2.navigateToHome((K_2) obj);
            case 2:
                return DineInHistoryScreenKt$DineInHistoryScreen$2$2$1$2$1$2$1$2.configurePopUpTo((X_2) obj);
            default:
                return DineInHistoryScreenKt.mapOrderHistory((OrderHistoryData) obj);
        }
    }
}
