/*
 * Accepts an OrderItem and passes it to the top-level no-op order-item callback, returning
 * whatever that callback returns.
 */
package com.alvarix.ui.edit_dinein_product;

import com.alvarix.model.OrderItem;

public final class AddonOrderItemMapper implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object obj) {
        return AddonIngredientsDialogKt.noopOrderItemCallback((OrderItem) obj);
    }
}
