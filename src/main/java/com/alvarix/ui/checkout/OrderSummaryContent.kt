/*
 * Builds the checkout order-summary block as a ColumnScope composable that reads every figure from
 * CartViewModel and MyPreferences, not from its own state. A tappable header shows the painter in
 * a circular card with the branch name and item count, and pops the back stack when tapped. Then
 * come one row per charge or discount, each shown only when its amount is positive (surcharges
 * when the list is non-empty), a divider, and the total. Every dp and sp size is multiplied by
 * scale, so the whole block grows or shrinks together. Several reads use !!, so cartSubtotal,
 * cartServiceFee and cartDeliveryFee must be non-null whenever this composes.
 */
package com.alvarix.ui.checkout

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImagePainter
import com.alvarix.R
import com.alvarix.compose_collapsing_app_bar.isResume
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.green
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.format
import com.alvarix.ui.common_widget.format

/**
 * The caller's modifier is applied to the outer Column and again to many children (title, header
 * row, card, image, dividers, labels), so anything the caller puts in it repeats on each of them.
 * Rows built from a bare Modifier do not get it. currency is placed before each amount that is
 * formatted here, with one space between them.
 */
@Composable
internal fun ColumnScope.OrderSummaryContent(
    modifier: Modifier,
    scale: Float,
    navController: NavController?,
    viewModel: CartViewModel,
    painter: AsyncImagePainter,
    myPreferences: MyPreferences,
    currency: String,
) {
    // Horizontal padding scales with the layout: scale 1.5 gives 16 × 1.5 = 24dp on each side.
    Column(
        modifier = modifier.padding(horizontal = (16 * scale).dp),
    ) {
        CommonTextViewSize16(
            modifier = modifier.padding(top = (13 * scale).dp),
            text = "Order Summary",
            fontSize = 16.sp * scale,
            color = black,
            fontFamily = montserratSemiBoldFont,
        )
        // Tapping the restaurant header goes back while the screen is resumed
        val onClick = {
            if (navController!!.isResume()) {
                // The navController!! is evaluated only inside the click lambda, so a null
                // controller composes without error but throws on the first tap. When isResume()
                // returns false, the tap does nothing.
                navController.popBackStack()
            }
        }
        Row(
            modifier = modifier
                .padding(vertical = (20 * scale).dp)
                .clickable(
                    onClick = onClick,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The circular card and the image inside it share the same 46 × scale size, so the
            // painter fills the whole circle, and the card's elevation scales with it.
            Card(
                modifier = modifier.size((46 * scale).dp),
                shape = CircleShape,
                colors = CardDefaults.cardColors(
                    containerColor = white,
                ),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = (5 * scale).dp,
                ),
            ) {
                Image(
                    painter = painter,
                    contentDescription = "",
                    modifier = modifier.size((46 * scale).dp),
                )
            }
            // weight(1f) makes the name column take all the width left between the card and the
            // arrow icon, which pushes the icon to the far end of the row.
            Column(
                modifier = modifier
                    .padding(
                        start = (14 * scale).dp,
                    )
                    .weight(1f),
            ) {
                // getBranchModel() is called once for the name and once for the branch, and each
                // part goes through toNonNullString before the two are joined with a space.
                CommonTextViewSize16(
                    text = "${myPreferences.getBranchModel()?.name.toNonNullString()} ${myPreferences.getBranchModel()?.branch.toNonNullString()}",
                    fontSize = 15.sp * scale,
                    color = mateBlack,
                    fontFamily = montserratSemiBoldFont,
                )
                // This counts units, not lines: cart entries with quantities 2 and 3 give "5
                // items", and an empty cart gives "0 items".
                val sumOf = viewModel.cartItems.sumOf { it.quantity }.toString()
                CommonTextViewSize14(
                    modifier = modifier.padding(
                        top = (4 * scale).dp,
                    ),
                    text = "$sumOf items",
                    fontSize = 12.sp * scale,
                    color = grey8f8f8a,
                    fontFamily = montserratMediumFont,
                    lineHeight = 21.sp * scale,
                )
            }
            Icon(
                modifier = modifier.size((29 * scale).dp),
                painter = painterResource(id = R.drawable.ic_arrow_more),
                contentDescription = "",
            )
        }
        // The divider separates the header from the charge rows, with 8 × scale padding above and
        // below it.
        Divider(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = (8 * scale).dp),
            color = outline_grey,
            thickness = (1 * scale).dp,
        )
        // SpaceBetween pins the label to the left edge and the amount to the right edge. The same
        // pattern is used by every charge row below.
        Row(
            modifier = Modifier
                .padding(
                    top = (12 * scale).dp,
                    bottom = (4 * scale).dp,
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CommonTextViewSize14(
                text = "Sub Total",
                fontSize = 14.sp * scale,
                color = grey8f8f8a.copy(alpha = 0.7f),
                fontWeight = FontWeight(500),
                lineHeight = 21.sp * scale,
                fontFamily = montserratMediumFont,
            )
            // cartSubtotal!! throws if the subtotal holder is null. The subtotal row is always
            // shown, even when the value is zero.
            CommonTextViewSize16(
                text = "$currency ${format(viewModel.cartSubtotal!!.value)}",
                fontSize = 16.sp * scale,
                color = grey8f8f8a.copy(alpha = 0.7f),
                fontWeight = FontWeight(500),
                fontFamily = montserratMediumFont,
            )
        }
        // A zero or negative service fee hides the row. The !! still requires cartServiceFee to be
        // non-null even when the row ends up hidden.
        if (viewModel.cartServiceFee!!.value > 0f) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = (4 * scale).dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CommonTextViewSize14(
                    text = "Service Fees",
                    fontSize = 14.sp * scale,
                    color = grey8f8f8a.copy(alpha = 0.7f),
                    fontWeight = FontWeight(500),
                    lineHeight = 21.sp * scale,
                    fontFamily = montserratMediumFont,
                )
                CommonTextViewSize16(
                    text = "$currency ${format(viewModel.cartServiceFee!!.value)}",
                    fontSize = 16.sp * scale,
                    color = grey8f8f8a.copy(alpha = 0.7f),
                    fontWeight = FontWeight(500),
                    fontFamily = montserratMediumFont,
                )
            }
        }

        // This is non-zero only when all four hold: a voucher is applied, freeDelivery is true,
        // the voucher's offer_mode equals "free_delivery" ignoring case, and a deliverable address
        // exists. For example, mode "FREE_DELIVERY" with an address charge of 3.5 gives 3.5. The
        // same setup with freeDelivery false, or with an address charge of 0, gives 0f.
        val freeDeliveryCharge = if (viewModel.appliedVoucher.value != null && viewModel.freeDelivery.value && viewModel.appliedVoucher.value?.offer_mode.equals("free_delivery", true) && viewModel.deliverableAddress.value != null) {
            if(viewModel.deliverableAddress.value!!.deliveryCharge > 0f)
                viewModel.deliverableAddress.value!!.deliveryCharge
            else 0f
        } else 0f

        // The row appears when either amount is positive. A free-delivery voucher therefore still
        // shows the struck-out fee even when cartDeliveryFee is 0.
        if (viewModel.cartDeliveryFee!!.value > 0f || freeDeliveryCharge > 0f) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = (4 * scale).dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Unlike the SpaceBetween rows, this row uses weight(1f) on the label to push the
                // amount and the optional FREE tag to the right. maxLines lets a long label wrap
                // up to five lines.
                CommonTextViewSize14(
                    modifier = modifier.weight(1f),
                    text = "Delivery Fees",
                    fontSize = 14.sp * scale,
                    color = grey8f8f8a.copy(alpha = 0.7f),
                    fontWeight = FontWeight(500),
                    lineHeight = 21.sp * scale,
                    fontFamily = montserratMediumFont,
                    maxLines = 5,
                )
                // When free delivery applies, the address charge replaces cartDeliveryFee and is
                // drawn with a line through it. For example, a charge of 3.5 shows the currency
                // and 3.5 struck out, followed by FREE.
                CommonTextViewSize16(
                    text = if (freeDeliveryCharge > 0f) "$currency ${format(freeDeliveryCharge)}" else "$currency ${format(viewModel.cartDeliveryFee!!.value)}",
                    fontSize = 16.sp * scale,
                    color = grey8f8f8a.copy(alpha = 0.7f),
                    fontWeight = FontWeight(500),
                    fontFamily = montserratMediumFont,
                    textDecoration = if (freeDeliveryCharge > 0f) TextDecoration.LineThrough else TextDecoration.None,
                )
                // The green FREE tag appears only in the same case that strikes through the
                // amount, so the two always appear together.
                if (freeDeliveryCharge > 0f) {
                    CommonTextViewSize16(
                        modifier = modifier.padding(
                            start = (4 * scale).dp,
                        ),
                        text = "FREE",
                        fontSize = 16.sp * scale,
                        color = green,
                        fontWeight = FontWeight(500),
                        fontFamily = montserratMediumFont,
                    )
                }
            }
        }

        // One row is emitted per surcharge, in list order, with its name on the left and its own
        // amount formatted on the right. No surcharge rows are drawn when the restaurant is null.
        if (viewModel.restaurant.value != null && viewModel.restaurant.value!!.surcharges.isNotEmpty()) {
            viewModel.restaurant.value!!.surcharges.forEach { surcharge ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = (4 * scale).dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CommonTextViewSize14(
                        text = surcharge.surchargeName,
                        fontSize = 14.sp * scale,
                        color = grey8f8f8a.copy(alpha = 0.7f),
                        fontWeight = FontWeight(500),
                        lineHeight = 21.sp * scale,
                        fontFamily = montserratMediumFont,
                    )
                    CommonTextViewSize16(
                        text = "$currency ${format(surcharge.surchargeAmount)}",
                        fontSize = 16.sp * scale,
                        color = grey8f8f8a.copy(alpha = 0.7f),
                        fontWeight = FontWeight(500),
                        fontFamily = montserratMediumFont,
                    )
                }
            }
        }

        // The reward discount amount is shown exactly as rewardsDiscountText provides it. No
        // currency or format call is applied here, and both texts are green to mark a reduction.
        if (viewModel.cartRewardDiscount.value > 0f) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = (4 * scale).dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CommonTextViewSize14(
                    text = stringResource(id = R.string.reward_discount),
                    fontSize = 14.sp * scale,
                    color = green,
                    fontWeight = FontWeight(500),
                    lineHeight = 21.sp * scale,
                    fontFamily = montserratMediumFont,
                )
                CommonTextViewSize16(
                    text = viewModel.rewardsDiscountText.value,
                    fontSize = 16.sp * scale,
                    color = green,
                    fontWeight = FontWeight(500),
                    fontFamily = montserratMediumFont,
                )
            }
        }
        // Both the label and the amount of the cart discount come as ready-made strings from the
        // view model. cartDiscount decides only whether the row is visible.
        if (viewModel.cartDiscount.value > 0f) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = (4 * scale).dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CommonTextViewSize14(
                    text = viewModel.cartDiscountText.value,
                    fontSize = 14.sp * scale,
                    color = green,
                    fontWeight = FontWeight(500),
                    lineHeight = 21.sp * scale,
                    fontFamily = montserratMediumFont,
                )
                CommonTextViewSize16(
                    text = viewModel.cartDiscountAmount.value,
                    fontSize = 16.sp * scale,
                    color = green,
                    fontWeight = FontWeight(500),
                    fontFamily = montserratMediumFont,
                )
            }
        }

        // The charity label comes from cartCharityText, while the amount is formatted here from
        // cartCharity with the currency prefix.
        if (viewModel.cartCharity.value > 0f) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = (4 * scale).dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CommonTextViewSize14(
                    text = viewModel.cartCharityText.value,
                    fontSize = 14.sp * scale,
                    color = grey8f8f8a.copy(alpha = 0.7f),
                    fontWeight = FontWeight(500),
                    lineHeight = 21.sp * scale,
                    fontFamily = montserratMediumFont,
                )
                CommonTextViewSize16(
                    text = "$currency ${format(viewModel.cartCharity.value)}",
                    fontSize = 16.sp * scale,
                    color = grey8f8f8a.copy(alpha = 0.7f),
                    fontWeight = FontWeight(500),
                    fontFamily = montserratMediumFont,
                )
            }
        }

        // The VAT row needs an offerCheckOrder with a positive tax_amount. The label embeds
        // tax_percentage as it is printed, so a percentage of 5 gives "VAT Tax(5%)".
        if (viewModel.offerCheckOrder.value != null && viewModel.offerCheckOrder.value!!.tax_amount > 0f) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = (4 * scale).dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Like the delivery row, the label takes the spare width through weight(1f) and
                // may wrap to five lines, with the amount to its right.
                CommonTextViewSize14(
                    modifier = modifier.weight(1f),
                    text = "VAT Tax(${viewModel.offerCheckOrder.value!!.tax_percentage}%)",
                    fontSize = 14.sp * scale,
                    color = grey8f8f8a.copy(alpha = 0.7f),
                    fontWeight = FontWeight(500),
                    lineHeight = 21.sp * scale,
                    fontFamily = montserratMediumFont,
                    maxLines = 5,
                )
                CommonTextViewSize16(
                    text = "$currency ${format(viewModel.offerCheckOrder.value!!.tax_amount)}",
                    fontSize = 16.sp * scale,
                    color = grey8f8f8a.copy(alpha = 0.7f),
                    fontWeight = FontWeight(500),
                    fontFamily = montserratMediumFont,
                    textDecoration = TextDecoration.None,
                )
            }
        }

        // Because && short-circuits, cartTip!! is evaluated only when a restaurant exists and its
        // driver_tip flag is true. Otherwise the tip holder may be null without a crash.
        if (viewModel.restaurant.value != null && viewModel.restaurant.value!!.driver_tip && viewModel.cartTip!!.value > 0f) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = (4 * scale).dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CommonTextViewSize14(
                    text = stringResource(id = R.string.driver_tip),
                    fontSize = 14.sp * scale,
                    color = grey8f8f8a.copy(alpha = 0.7f),
                    fontWeight = FontWeight(500),
                    lineHeight = 21.sp * scale,
                    fontFamily = montserratMediumFont,
                )
                CommonTextViewSize16(
                    text = "$currency ${format(viewModel.cartTip!!.value)}",
                    fontSize = 16.sp * scale,
                    color = grey8f8f8a.copy(alpha = 0.7f),
                    fontWeight = FontWeight(500),
                    fontFamily = montserratMediumFont,
                )
            }
        }

        // The second divider marks the end of the charge rows and the start of the total.
        Divider(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = (8 * scale).dp),
            color = outline_grey,
            thickness = (1 * scale).dp,
        )
        Row(
            modifier = Modifier
                .padding(
                    top = (4 * scale).dp,
                    bottom = (10 * scale).dp,
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CommonTextViewSize16(
                text = "Total",
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(600),
                fontFamily = montserratSemiBoldFont,
            )
            // The total is read directly from cartTotal without .value. This composable adds none
            // of the rows above itself, so the figure shown is whatever the view model holds,
            // whichever rows are visible.
            CommonTextViewSize16(
                text = "$currency ${format(viewModel.cartTotal)}",
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(600),
                fontFamily = montserratSemiBoldFont,
            )
        }
    }
}
