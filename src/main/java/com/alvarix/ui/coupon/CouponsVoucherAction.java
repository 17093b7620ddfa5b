/*
 * Zero-argument action over two stored objects whose types depend on kind. Kind 0 passes two
 * MutableStates to showConfirmationIfPromoSet. Kind 1 hands a RestaurantVoucher to a two-argument
 * callback, and any other kind hands it to a one-argument callback.
 */
package com.alvarix.ui.coupon;

import functions.Function0;
import functions.Function2;

import runtime.MutableState;

import com.alvarix.model.RestaurantVoucher;

import kotlin.jvm.functions.Function1;

public final class CouponsVoucherAction implements Function0 {
    public final int kind;

    /**
     * A MutableState for kind 0, a Function2 for kind 1 and a Function1 for other kinds.
     */
    public final Object callbackOrState;

    /**
     * A MutableState for kind 0, otherwise the RestaurantVoucher given to the callback.
     */
    public final Object voucherOrState;

    public CouponsVoucherAction(int kind, Object callbackOrState, Object voucherOrState) {
        this.kind = kind;
        this.callbackOrState = callbackOrState;
        this.voucherOrState = voucherOrState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CouponsBottomSheetKt$CouponsBottomSheet$3$2$3$1$5.showConfirmationIfPromoSet((MutableState) this.callbackOrState, (MutableState) this.voucherOrState);
            case 1:
                return CouponsBottomSheetKt.notifyVoucherSelected((Function2) this.callbackOrState, (RestaurantVoucher) this.voucherOrState);
            default:
                return CouponsBottomSheetKt.invokeVoucherClick((Function1) this.callbackOrState, (RestaurantVoucher) this.voucherOrState);
        }
    }
}
