/*
 * Renders the price breakdown of an online-order basket as a vertical list of label/amount rows,
 * followed by a divider and a bold total row. Every figure comes from the CartViewModel, and the
 * only value derived here is the waived delivery charge. Most rows appear only when their value is
 * positive, while the subtotal and total rows are always drawn. Amounts are shown as the currency
 * string, a space, then the format result. The scale factor multiplies every padding, thickness
 * and text size, so one instance can render the box at different sizes.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.RestaurantVoucher
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.green
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.ui.theme.outline_grey
import com.alvarix.utils.format
import com.alvarix.ui.common_widget.format

/**
 * Holds the layout inputs that Content needs. The modifier is applied only to the outer Column,
 * and the currency is placed before every formatted amount but not before the discount texts,
 * which arrive already built.
 */
class OnlineOrderBasketCommonBoxContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val viewModel: CartViewModel,
    private val currency: String
) {
    /**
     * A member extension, so a caller needs both this instance and a ColumnScope receiver, for
     * example by calling it through with(box) from inside a Column. Rows are emitted in a fixed
     * order: subtotal, service fee, delivery, surcharges, reward discount, cart discount, charity,
     * VAT, driver tip, divider, total.
     */
    @Composable
    fun ColumnScope.Content() {
        // The horizontal inset is scaled, so a scale of 1.5 gives 24 dp on each side.
        Column(modifier = modifier.padding(horizontal = (16 * scale).dp)) {
            // SpaceBetween pushes the label to the start and the amount to the end. Most other
            // rows repeat this pattern, with only their vertical padding differing.
            Row(
                modifier = Modifier
                    .padding(top = (12 * scale).dp, bottom = (4 * scale).dp)
                    .fillMaxWidth(1f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CommonTextViewSize14(
                    text = "Sub Total",
                    color = grey8f8f8a.copy(0.7f),
                    fontWeight = FontWeight(500),
                    fontSize = 14.sp * scale,
                    lineHeight = 21.sp * scale,
                    fontFamily = montserratMediumFont
                )
                // The subtotal is drawn even when it is zero. Its amount is the currency, a space,
                // and format of cartSubtotal.
                CommonTextViewSize16(
                    text = currency.plus(" ").plus(format(viewModel.cartSubtotal.value)),
                    color = grey8f8f8a.copy(0.7f),
                    fontWeight = FontWeight(500),
                    fontSize = 16.sp * scale,
                    fontFamily = montserratMediumFont
                )
            }
            // A service fee of zero or less hides the row entirely rather than showing a zero
            // amount.
            if (viewModel.cartServiceFee.value > 0.toDouble()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(vertical = (4 * scale).dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonTextViewSize14(
                        text = "Service Fees",
                        color = grey8f8f8a.copy(0.7f),
                        fontWeight = FontWeight(500),
                        fontSize = 14.sp * scale,
                        lineHeight = 21.sp * scale,
                        fontFamily = montserratMediumFont
                    )
                    CommonTextViewSize16(
                        text = currency.plus(" ").plus(format(viewModel.cartServiceFee.value)),
                        color = grey8f8f8a.copy(0.7f),
                        fontWeight = FontWeight(500),
                        fontSize = 16.sp * scale,
                        fontFamily = montserratMediumFont
                    )
                }
            }
            // Delivery charge waived by an applied free-delivery voucher, 0 when nothing is waived
            val deliveryFee =
                if (viewModel.appliedVoucher.value != null && viewModel.freeDelivery.value) {
                    // Read again as a nullable value because the outer check does not smart-cast a
                    // property that is reached through .value.
                    val voucher: RestaurantVoucher? = viewModel.appliedVoucher.value
                    // The stdlib String?.equals returns false for a null offer_mode, so a voucher
                    // without a mode falls through to 0. The match ignores case, so FREE_DELIVERY
                    // also qualifies.
                    if (voucher?.offer_mode.equals(
                            "free_delivery",
                            ignoreCase = true
                        ) && viewModel.deliverableAddress.value != null
                    ) {
                        // Only a positive charge on the deliverable address counts as waived. A
                        // zero or negative charge yields 0, and the row then depends on
                        // cartDeliveryFee alone.
                        if (viewModel.deliverableAddress.value!!.deliveryCharge > 0) {
                            viewModel.deliverableAddress.value!!.deliveryCharge
                        } else {
                            0.0f
                        }
                    } else {
                        0.0f
                    }
                } else {
                    0.0f
                }
            // The row shows when either a cart delivery fee exists or a fee was waived. For
            // example, with cartDeliveryFee 0 and a waived address charge of 2.5, the row still
            // appears so the waiver is visible.
            if (viewModel.cartDeliveryFee.value > 0.toDouble() || deliveryFee > 0.0) {
                // This row has no SpaceBetween. Instead, the weighted label fills the remaining
                // width and pushes the amount to the end, and it can wrap to five lines.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(vertical = (4 * scale).dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonTextViewSize14(
                        text = "Delivery Fees",
                        color = grey8f8f8a.copy(0.7f),
                        fontWeight = FontWeight(500),
                        fontSize = 14.sp * scale,
                        lineHeight = 21.sp * scale,
                        fontFamily = montserratMediumFont,
                        modifier = Modifier.weight(1f),
                        maxLines = 5
                    )
                    // When a fee is waived, the struck-through amount is the address charge, not
                    // cartDeliveryFee. With a waived 2.5, it shows the currency and format(2.5)
                    // with a line through it. With nothing waived, it shows cartDeliveryFee
                    // undecorated.
                    CommonTextViewSize16(
                        text = currency.plus(" ")
                            .plus(
                                if (deliveryFee > 0) {
                                    format(deliveryFee)
                                } else {
                                    format(viewModel.cartDeliveryFee.value)
                                }
                            ),
                        color = grey8f8f8a.copy(0.7f),
                        fontWeight = FontWeight(500),
                        fontSize = 16.sp * scale,
                        fontFamily = montserratMediumFont,
                        textDecoration = if (deliveryFee > 0) TextDecoration.LineThrough else TextDecoration.None
                    )
                    // The green FREE marker appears only alongside the struck-through waived
                    // amount, with a small scaled gap before it.
                    if (deliveryFee > 0) {
                        CommonTextViewSize16(
                            text = "FREE",
                            color = green,
                            fontWeight = FontWeight(500),
                            fontSize = 16.sp * scale,
                            fontFamily = montserratMediumFont,
                            modifier = Modifier.padding(start = (4 * scale).dp)
                        )
                    }
                }
            }
            // Surcharges come from the restaurant, not the cart. A null restaurant or an empty
            // list draws no surcharge rows.
            if (viewModel.restaurant.value != null && viewModel.restaurant.value!!.surcharges.isNotEmpty()) {
                var index = 0
                val size = viewModel.restaurant.value!!.surcharges.size
                // Each surcharge gets its own row in list order, with no filter on its amount, so
                // a surcharge of zero is still listed. The size is read once before the loop.
                while (index < size) {
                    val surcharge: DineInRestaurantModel.Surcharge =
                        viewModel.restaurant.value!!.surcharges[index]
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = (4 * scale).dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The label text is the surcharge's own name, shown as it is.
                        CommonTextViewSize14(
                            text = surcharge.surchargeName,
                            color = grey8f8f8a.copy(0.7f),
                            fontWeight = FontWeight(500),
                            fontSize = 14.sp * scale,
                            lineHeight = 21.sp * scale,
                            fontFamily = montserratMediumFont
                        )
                        CommonTextViewSize16(
                            text = currency.plus(" ")
                                .plus(format(surcharge.surchargeAmount)),
                            color = grey8f8f8a.copy(0.7f),
                            fontWeight = FontWeight(500),
                            fontSize = 16.sp * scale,
                            fontFamily = montserratMediumFont
                        )
                    }
                    index++
                }
            }
            // The condition uses the numeric reward discount, but the amount shown is the prebuilt
            // rewardsDiscountText, so no currency is added here.
            if (viewModel.cartRewardDiscount.value > 0.toDouble()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = (4 * scale).dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label comes from a string resource, and the label and amount are both
                    // green.
                    CommonTextViewSize14(
                        text = stringResource(R.string.reward_discount),
                        color = green,
                        fontWeight = FontWeight(500),
                        fontSize = 14.sp * scale,
                        lineHeight = 21.sp * scale,
                        fontFamily = montserratMediumFont
                    )
                    CommonTextViewSize16(
                        text = viewModel.rewardsDiscountText.value,
                        color = green,
                        fontWeight = FontWeight(500),
                        fontSize = 16.sp * scale,
                        fontFamily = montserratMediumFont
                    )
                }
            }
            // The row is gated on the numeric cartDiscount, while both the label and the amount
            // are prebuilt strings from the view model.
            if (viewModel.cartDiscount.value > 0.toDouble()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = (4 * scale).dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonTextViewSize14(
                        text = viewModel.cartDiscountText.value,
                        color = green,
                        fontWeight = FontWeight(500),
                        fontSize = 14.sp * scale,
                        lineHeight = 21.sp * scale,
                        fontFamily = montserratMediumFont
                    )
                    CommonTextViewSize16(
                        text = viewModel.cartDiscountAmount.value,
                        color = green,
                        fontWeight = FontWeight(500),
                        fontSize = 16.sp * scale,
                        fontFamily = montserratMediumFont
                    )
                }
            }
            // Charity is compared against a Float zero. The label text comes from the view model,
            // and the amount is formatted here with the currency in front.
            if (viewModel.cartCharity.value > 0.0f) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = (4 * scale).dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonTextViewSize14(
                        text = viewModel.cartCharityText.value,
                        color = grey8f8f8a.copy(0.7f),
                        fontWeight = FontWeight(500),
                        fontSize = 14.sp * scale,
                        lineHeight = 21.sp * scale,
                        fontFamily = montserratMediumFont
                    )
                    CommonTextViewSize16(
                        text = currency
                            .plus(" ")
                            .plus(format(this@OnlineOrderBasketCommonBoxContent.viewModel.cartCharity.value)),
                        color = grey8f8f8a.copy(0.7f),
                        fontWeight = FontWeight(500),
                        fontSize = 16.sp * scale,
                        fontFamily = montserratMediumFont
                    )
                }
            }
            // VAT needs an offer-check result with a positive tax_amount. A null result or a zero
            // tax hides the row.
            if (viewModel.offerCheckOrder.value != null && viewModel.offerCheckOrder.value!!.tax_amount > 0.0f) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = (4 * scale).dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The percentage is placed inside the label, so a tax_percentage of 20 reads
                    // VAT Tax(20%). Like the delivery row, the label is weighted and can wrap to
                    // five lines.
                    CommonTextViewSize14(
                        text = "VAT Tax(${viewModel.offerCheckOrder.value!!.tax_percentage}%)",
                        color = grey8f8f8a.copy(0.7f),
                        fontWeight = FontWeight(500),
                        fontSize = 14.sp * scale,
                        lineHeight = 21.sp * scale,
                        fontFamily = montserratMediumFont,
                        modifier = Modifier.weight(1f),
                        maxLines = 5
                    )
                    CommonTextViewSize16(
                        text = currency.plus(" ")
                            .plus(format(viewModel.offerCheckOrder.value!!.tax_amount)),
                        color = grey8f8f8a.copy(0.7f),
                        fontWeight = FontWeight(500),
                        fontSize = 16.sp * scale,
                        fontFamily = montserratMediumFont
                    )
                }
            }
            // All three conditions must hold: a restaurant is loaded, it allows driver tips, and
            // the cart tip is positive. A tip is therefore hidden for a restaurant whose
            // driver_tip flag is false, even if cartTip is set.
            if (viewModel.restaurant.value != null && viewModel.restaurant.value!!.driver_tip && viewModel.cartTip.value > 0.0f) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = (4 * scale).dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonTextViewSize14(
                        text = stringResource(R.string.driver_tip),
                        color = grey8f8f8a.copy(0.7f),
                        fontWeight = FontWeight(500),
                        fontSize = 14.sp * scale,
                        lineHeight = 21.sp * scale,
                        fontFamily = montserratMediumFont
                    )
                    CommonTextViewSize16(
                        text = currency.plus(" ")
                            .plus(format(viewModel.cartTip.value)),
                        color = grey8f8f8a.copy(0.7f),
                        fontWeight = FontWeight(500),
                        fontSize = 16.sp * scale,
                        fontFamily = montserratMediumFont
                    )
                }
            }
            // The divider's thickness scales with the rest of the box, so a scale of 2 gives a 2
            // dp line.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = (8 * scale).dp),
                thickness = (1 * scale).dp,
                color = outline_grey
            )
            // The total row gets extra bottom padding to close the box.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = (4 * scale).dp, bottom = (10 * scale).dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The semi-bold font and weight 600 set the total apart from the weight-500 rows
                // above it.
                CommonTextViewSize16(
                    text = "Total",
                    fontWeight = FontWeight(600),
                    fontSize = 16.sp * scale,
                    fontFamily = montserratSemiBoldFont
                )
                // The total is read from cartTotal directly, without .value, and is not summed
                // here from the rows shown above. The displayed rows and the total therefore agree
                // only as far as the view model keeps them consistent.
                CommonTextViewSize16(
                    text = currency.plus(" ")
                        .plus(format(viewModel.cartTotal)),
                    fontWeight = FontWeight(600),
                    fontSize = 16.sp * scale,
                    fontFamily = montserratSemiBoldFont
                )
            }
        }
    }
}
