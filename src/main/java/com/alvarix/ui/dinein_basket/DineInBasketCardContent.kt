/*
 * Builds the price summary and the place-order button of the dine-in basket.
 * DineInBasketCardContent sums the cart into cartSubtotal and cartGrandTotal on every composition,
 * and only then draws its rows, so the rows show the new totals. The same state holders go to
 * DineInBasketFooterContent, which passes them on to order creation when the button is tapped.
 * Gratuity and charity count towards the total but have no row of their own.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.OrderItem
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.green
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.format


/**
 * Card content of the dine-in basket: recomputes the subtotal and grand total
 * from the cart, then renders the price summary rows (sub total, service fees,
 * discount, total and remaining amount).
 */
@Composable
internal fun DineInBasketCardContent(
    modifier: Modifier,
    scale: Float,
    cartItems: SnapshotStateList<OrderItem>,
    cartSubtotal: MutableFloatState,
    cartServiceFee: MutableFloatState,
    cartGratuity: MutableFloatState,
    cartDiscount: MutableFloatState,
    cartCharity: MutableFloatState,
    cartGrandTotal: MutableFloatState,
    currency: String,
    viewModel: DineInMenuViewModel,
) {
    // The subtotal is summed locally and written back only when it changed (resetting and adding
    // into the state here recomposed this card without end).
    var subtotal = 0f
    // Items flagged i_delete are left out of the sum entirely, whatever their price or quantity.
    cartItems.filter { !it.i_delete }.forEach { item ->
        val addonsTotal = item.order_item_addons?.map { it.price * it.quantity }?.sum() ?: 0f
        // Addon totals are per unit of the item, so they are added to the unit price before
        // multiplying by the item quantity. For example, price 10 with addons 2×1 and 3×2 (total
        // 8) at quantity 2 gives (10 + 8) × 2 = 36.
        val itemLineTotal = if (addonsTotal > 0) {
            (item.price + addonsTotal) * item.quantity
        } else {
            // Without addons, a positive stored sub_total is used as given. Otherwise the line
            // falls back to price × quantity, e.g. 5 × 3 = 15 when sub_total is 0.
            if (item.sub_total > 0) item.sub_total else item.price * item.quantity
        }
        subtotal += itemLineTotal
    }
    // Comparing first means an unchanged subtotal is never written back to the state, so readers
    // of cartSubtotal see no write.
    if (cartSubtotal.floatValue != subtotal) cartSubtotal.floatValue = subtotal
    val serviceFee = cartServiceFee.floatValue
    val gratuity = cartGratuity.floatValue
    val discount = cartDiscount.floatValue
    val charity = cartCharity.floatValue
    // The discount is the only term subtracted. For example, subtotal 36, fee 2, gratuity 3,
    // discount 5 and charity 1 give 36 + 2 + 3 − 5 + 1 = 37.
    val grandTotal = subtotal + serviceFee + gratuity - discount + charity
    // This is written on every composition, before the Total and Remaining Amount rows below read
    // it.
    cartGrandTotal.floatValue = grandTotal

    Column(
        modifier = modifier.padding(horizontal = (16 * scale).dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .padding(top = (8 * scale).dp, bottom = (4 * scale).dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            CommonTextViewSize14(
                text = "Sub Total",
                fontSize = 14.sp * scale,
                color = grey8f8f8a,
                lineHeight = 21.sp * scale
            )
            // This reads the state rather than the local subtotal; after the write above, both
            // hold the same value.
            CommonTextViewSize16(
                text = currency + cartSubtotal.floatValue.format(),
                fontSize = 16.sp * scale,
                fontWeight = FontWeight.Medium,
                color = grey8f8f8a,
                fontFamily = gilroyNormalFont
            )
        }
        // The row appears only for a strictly positive fee. A fee of zero or below hides it, while
        // still being added into the grand total.
        if (cartServiceFee.floatValue > 0f) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = (4 * scale).dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                CommonTextViewSize14(
                    text = "Service Fees",
                    fontSize = 14.sp * scale,
                    color = grey8f8f8a,
                    lineHeight = 21.sp * scale
                )
                CommonTextViewSize16(
                    text = currency + cartServiceFee.floatValue.format(),
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight.Medium,
                    color = grey8f8f8a,
                    fontFamily = gilroyNormalFont
                )
            }
        }
        // The discount is shown as a positive amount in green, even though the grand total
        // subtracts it. A zero discount hides the row.
        if (cartDiscount.floatValue > 0f) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = (4 * scale).dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                CommonTextViewSize14(
                    text = "Discount",
                    fontSize = 14.sp * scale,
                    color = green,
                    lineHeight = 21.sp * scale
                )
                CommonTextViewSize16(
                    text = currency + cartDiscount.floatValue.format(),
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight.Medium,
                    color = green,
                    fontFamily = gilroyNormalFont
                )
            }
        }
        Divider(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = (8 * scale).dp),
            thickness = (1 * scale).dp,
            color = outline_grey
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = (4 * scale).dp, bottom = (8 * scale).dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Total and Remaining Amount use SemiBold weight to stand apart from the grey
            // breakdown rows above the divider.
            CommonTextViewSize16(
                text = "Total",
                fontSize = 16.sp * scale,
                fontWeight = FontWeight.SemiBold,
                fontFamily = gilroyNormalFont
            )
            CommonTextViewSize16(
                text = currency + cartGrandTotal.floatValue.format(),
                fontSize = 16.sp * scale,
                fontWeight = FontWeight.SemiBold,
                fontFamily = gilroyNormalFont
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = (4 * scale).dp, bottom = (8 * scale).dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            CommonTextViewSize16(
                text = "Remaining Amount",
                fontSize = 16.sp * scale,
                fontWeight = FontWeight.SemiBold,
                fontFamily = gilroyNormalFont
            )
            // The amount already paid comes from the view model's created order. With no order
            // yet, it counts as 0, so the remaining amount equals the grand total.
            val totalPaid = viewModel.createdOrder.value?.total_paid ?: 0f
            // For example, a total of 37 with 20 paid shows 17. If more was paid than the total,
            // the result is negative and is shown as is.
            CommonTextViewSize16(
                text = currency + (cartGrandTotal.floatValue - totalPaid).format(),
                fontSize = 16.sp * scale,
                fontWeight = FontWeight.SemiBold,
                fontFamily = gilroyNormalFont
            )
        }
    }
}

/**
 * Footer of the dine-in basket: the place-order button, or a progress indicator while the order is
 * being placed.
 */
@Composable
internal fun ColumnScope.DineInBasketFooterContent(
    modifier: Modifier,
    scale: Float,
    viewModel: DineInMenuViewModel,
    restaurant: DineInRestaurantModel,
    showOrderPlaceLoader: MutableState<Boolean>,
    selectedPayment: MutableState<PaymentMethod?>,
    skipPayment: MutableState<Boolean>,
    cartItems: SnapshotStateList<OrderItem>,
    cartSubtotal: MutableFloatState,
    cartGrandTotal: MutableFloatState,
    showPaymentDialog: MutableState<Boolean>,
) {
    // Modifier order shapes the button. The first padding acts as an outer margin, background and
    // clip then draw the rounded pill, and the last padding insets the content. Clicks pass
    // through debounceClickable with 500L and a flag that is false while the order loader is
    // showing.
    Row(
        modifier = modifier
            .align(Alignment.CenterHorizontally)
            .fillMaxWidth()
            .padding(horizontal = (30 * scale).dp, vertical = (20 * scale).dp)
            .background(primaryColor, RoundedCornerShape((40 * scale).dp))
            .clip(RoundedCornerShape((40 * scale).dp))
            .debounceClickable(500L, !showOrderPlaceLoader.value) {
                // The click handler only decides between the payment dialog and order creation.
                // The loader flag is not set here.
                onPlaceOrderClick(
                    selectedPayment, skipPayment, viewModel, cartItems, restaurant, cartSubtotal,
                    cartGrandTotal, showPaymentDialog
                )
            }
            .padding(horizontal = (20 * scale).dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A progress indicator while the order is being placed, otherwise the label
        if (showOrderPlaceLoader.value) {
            // The progress indicator replaces the label while showOrderPlaceLoader is true.
            CircularProgressIndicator(
                modifier = modifier.size((20 * scale).dp),
                color = white,
                strokeWidth = (4 * scale).dp,
            )
            // This empty text uses the same vertical padding and font size as the label, so the
            // button keeps its height while the progress indicator is shown.
            CommonTextViewSize16(
                modifier.padding(vertical = (14 * scale).dp),
                "",
                18.sp * scale,
                color = white,
                fontFamily = gilroySemiFont,
            )
        } else {
            // weight(1f) lets the label take all the width left in the row, inside the horizontal
            // inset.
            CommonTextViewSize16(
                modifier
                    .weight(1f)
                    .padding(vertical = (14 * scale).dp),
                "Place Order",
                18.sp * scale,
                color = white,
                fontFamily = gilroySemiFont,
            )
        }
    }
}

/**
 * Decides what a tap on the place-order button does, using only the payment selection and the skip
 * flag.
 */
private fun onPlaceOrderClick(
    selectedPayment: MutableState<PaymentMethod?>,
    skipPayment: MutableState<Boolean>,
    viewModel: DineInMenuViewModel,
    cartItems: SnapshotStateList<OrderItem>,
    restaurant: DineInRestaurantModel,
    cartSubtotal: MutableFloatState,
    cartGrandTotal: MutableFloatState,
    showPaymentDialog: MutableState<Boolean>,
) {
    // With no payment method chosen and payment not skipped, the dialog is opened and no order is
    // created. The user has to pick a method or skip before a later tap can place the order.
    if (selectedPayment.value == null && !skipPayment.value) {
        showPaymentDialog.value = true
    } else {
        // Either a payment method has been chosen or payment is skipped, so the cart, the
        // restaurant, both totals and the payment states go to createOrder.
        createOrder(viewModel, cartItems, restaurant, cartSubtotal, cartGrandTotal, selectedPayment, skipPayment)
    }
}
