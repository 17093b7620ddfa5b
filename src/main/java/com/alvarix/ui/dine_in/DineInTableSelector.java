/*
 * Stateless two-argument callback that makes the key for a table-list item by passing an Integer
 * and a DienInTableModel to itemKey.
 */
package com.alvarix.ui.dine_in;

import Qd.Function2;

import com.alvarix.model.DienInTableModel;

public final class DineInTableSelector implements Function2{
    @Override
    public final Object invoke(Object object, Object object2) {
        // The casts throw ClassCastException if the arguments arrive in another order or with
        // other types.
        return DineinSelectTableBottomsheetKt$DineInSelectTableBottomSheet$2$1.itemKey((Integer)object, (DienInTableModel)object2);
    }
}
