/*
 * Zero-argument action that dispatches on kind. Kinds 0 and 1 pass a stored Function0 to the
 * dismiss helper of the bottom sheet or of the voucher dialog, and any other kind passes a
 * MutableState to closeConfirmationDialog.
 */
package com.alvarix.ui.coupon;

import functions.Function0;

import runtime.MutableState;

public final class CouponsBottomSheetAction implements Function0 {
    public final int kind;

    /**
     * A Function0 for kinds 0 and 1 and a MutableState otherwise; invoke casts it by kind.
     */
    public final Object target;

    public CouponsBottomSheetAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CouponsBottomSheetKt$CouponsBottomSheet$3$2.runOnDismiss((Function0) this.target);
            case 1:
                return CouponsBottomSheetKt$KnowMoreVoucherDialog$1.runOnDismiss((Function0) this.target);
            default:
                return CouponsBottomSheetKt$CouponsBottomSheet$3$2.closeConfirmationDialog((MutableState) this.target);
        }
    }
}
