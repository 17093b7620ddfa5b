/*
 * One-argument callback over three captured values whose types depend on caseId. Case 0 reads
 * primary as p_2 and secondary as a0_2, then forwards the argument as an OfferProduct to
 * onProductSelected. Any other case reads both values as Function1 and forwards the argument,
 * unboxed to a boolean, to onProductToggled.
 */
package com.alvarix.ui.free_products;

import S0.a0_2;

import com.alvarix.model.OfferProduct;

import f1.p_2;

import kotlin.jvm.functions.Function1;

public final class FreeProductItemCallback implements Function1 {
    public final int caseId;
    public final Object primary;
    public final OfferProduct product;
    public final Object secondary;

    public FreeProductItemCallback(Object primary, OfferProduct offerProduct, Object secondary, int i) {
        this.caseId = i;
        this.primary = primary;
        this.product = offerProduct;
        this.secondary = secondary;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                return FreeProductsDialogKt$FreeProductDialog$1.onProductSelected((p_2) this.primary, this.product, (a0_2) this.secondary, (com.alvarix.model.OfferProduct) obj);
            default:
                // Because the argument is unboxed here, a null argument throws
                // NullPointerException.
                return FreeProductsDialogKt.onProductToggled((Function1) this.primary, this.product, (Function1) this.secondary, ((Boolean) obj).booleanValue());
        }
    }
}
