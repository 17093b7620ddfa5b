/*
 * Clears the cart's promo code when the owning effect leaves composition, unless a voucher check
 * is underway or a voucher has been applied.
 */
package com.alvarix.ui.checkout

import androidx.compose.runtime.DisposableEffectResult
import com.alvarix.ui.online_basket.CartViewModel

class VoucherDisposeObserver(private val viewModel: CartViewModel) : DisposableEffectResult {
    override fun dispose() {
        // Both values must be exactly false. A null in either one keeps the code, because null ==
        // false is false.
        if (viewModel.checkApplyVoucher.value == false && viewModel.voucherApplied.value == false) {
            viewModel.promoCode.value = ""
        }
    }
}
