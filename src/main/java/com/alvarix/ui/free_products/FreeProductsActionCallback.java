/*
 * No-argument callback that hands its captured function and product to one of three
 * FreeProductsDialogKt helpers chosen by caseId: 0 goes to invokeItemRemove, 1 to invokeItemClick
 * and any other value to invokeItemSelect.
 */
package com.alvarix.ui.free_products;

import Qd.a_2;

import com.alvarix.model.OfferProduct;

import kotlin.jvm.functions.Function1;

public final class FreeProductsActionCallback implements a_2 {
    public final int caseId;
    public final Function1 callback;
    public final OfferProduct product;

    public FreeProductsActionCallback(Function1 function1, OfferProduct offerProduct, int i) {
        this.caseId = i;
        this.callback = function1;
        this.product = offerProduct;
    }

    @Override
    public final Object invoke() {
        // Both captured values reach every branch unchanged, and only the helper that receives
        // them differs.
        int i = this.caseId;
        OfferProduct offerProduct = this.product;
        Function1 function1 = this.callback;
        switch (i) {
            case 0:
                return FreeProductsDialogKt.invokeItemRemove(function1, offerProduct);
            case 1:
                return FreeProductsDialogKt.invokeItemClick(function1, offerProduct);
            default:
                return FreeProductsDialogKt.invokeItemSelect(function1, offerProduct);
        }
    }
}
