/*
 * Builds the handler run when a payment method is tapped. Outside dine-in, a wallet with zero
 * balance is rejected, and so is a Stripe card below the restaurant's card minimum unless it comes
 * from a reservation. A rejection clears selectedPayment and shows a toast. Otherwise the list is
 * rewritten in place so that only the entry equal to the tapped one carries isSelected = true.
 */
package com.alvarix.ui.payment

import android.content.Context
import androidx.compose.runtime.MutableState
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format
import com.alvarix.ui.common_widget.format
import com.alvarix.utils.showCustomToast

fun onPaymentMethodSelected(
    restaurantPayments: MutableList<PaymentMethod>,
    isDineIn: Boolean,
    context: Context,
    fromReservation : Boolean,
    cartViewModel: CartViewModel,
    myPreferences: MyPreferences,
    selectedPayment: MutableState<PaymentMethod?>,
): (PaymentMethod) -> Unit = { product: PaymentMethod ->
    val iterator = restaurantPayments.listIterator()
    if (!isDineIn && product.type.equals("wallet", true) && product.balance == 0f) {
        selectedPayment.value=null
        context.showCustomToast("Insufficient balance, Please select other payment method")
    } else {
        if (!isDineIn &&
            !fromReservation &&
            product.type.equals("stripe", true) &&
            cartViewModel.restaurant.value!!.card_minimum_order!! > cartViewModel.cartSubtotal.value!!
        ) {
            showCustomToast(
                context,
                "Card minimum order value is " + myPreferences.currencySymbol() + format(
                    cartViewModel.restaurant.value!!.card_minimum_order!!
                )
            )
            selectedPayment.value=null
        } else {
            // Mark only the chosen method as selected
            while (iterator.hasNext()) {
                val item = iterator.next()
                // The iterator's set replaces each element with a flagged copy, while
                // selectedPayment keeps the tapped value itself rather than that copy.
                if (product == item) {
                    iterator.set(product.copy(isSelected = true))
                    selectedPayment.value = product
                } else {
                    iterator.set(item.copy(isSelected = false))
                }
            }
        }
    }
}

// The toasts above are called with the context as an argument; this hands them to the extension.
private fun showCustomToast(context: Context, message: String) = context.showCustomToast(message)
