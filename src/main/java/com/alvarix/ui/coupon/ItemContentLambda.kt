/*
 * Produces the item renderer for a lazy list of restaurant vouchers, wiring each CouponsItems row
 * to MutableState holders shared with the caller. Picking a voucher either shows a minimum-order
 * toast or stores the voucher and opens the confirmation dialog.
 */
package com.alvarix.ui.coupon

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.alvarix.base.MyApp
import com.alvarix.model.RestaurantVoucher
import com.alvarix.ui.online_basket.CartViewModel
import alvarix.compose.helpers.ComposeUtils
import com.alvarix.utils.format
import com.alvarix.utils.showCustomToast

/**
 * Items are cast to RestaurantVoucher, and a row shows loading only while the loader is on and it
 * is the applied voucher.
 */
fun ItemContentLambda(
    items: List<*>,
    scale: Float,
    fromDineIn: Boolean,
    cartViewModel: CartViewModel?,
    context: Context,
    showApiLoader: MutableState<Boolean>,
    appliedVoucher: MutableState<RestaurantVoucher?>,
    showCouponConfirmationDialog: MutableState<Boolean>,
    showDialog: MutableState<Boolean>,
    title: MutableState<String>,
    message: MutableState<String>,
): @Composable LazyItemScope.(Int) -> Unit = { i ->
    val item = items[i] as RestaurantVoucher
    CouponsItems(
        scale,
        showApiLoader.value && appliedVoucher.value == item,
        item,
        { voucher ->
            if (!fromDineIn && cartViewModel!!.orderType.value == "delivery" && item.minimum_value > cartViewModel.cartSubtotal.value) {
                // Dine-in skips this check, so cartViewModel is dereferenced only otherwise; e.g.
                // a delivery order with minimum 500 over subtotal 300 toasts here.
                showCustomToast(context, "Minimum order value is ${ComposeUtils.getCurrencySymbol(MyApp.currencyLn)} ${format(number = item.minimum_value)}")
            } else {
                showCouponConfirmationDialog.value = true
                appliedVoucher.value = voucher
            }
        },
        { t, msg ->
            showDialog.value = true
            title.value = t
            message.value = msg
        },
    )
}
