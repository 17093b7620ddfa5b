/*
 * Lays out the checkout order-details section inside a lazy list item: a heading, then elevated
 * rounded cards for order details, voucher, rewards, charity, driver tip, placing the order and
 * the order summary, and finally a points line. Most cards build a content object from the shared
 * dependencies and invoke it at once with the card's scope. The MutableState flags and the tip
 * list belong to the caller and are handed to those content objects, so any change they make is
 * seen by every other reader of the same state. Every dp and sp size here is multiplied by scale.
 */
package com.alvarix.ui.checkout

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImagePainter
import com.alvarix.model.TipModel
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.CommonBox
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.montserratBoldFont
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.format
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is required because SheetState belongs to the experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
class CheckoutOrderDetailsItem(
    private val scale: Float,
    private val modifier: Modifier,
    private val viewModel: CartViewModel?,
    private val navController: NavController?,
    private val showOrderNoteDialog: MutableState<Boolean>,
    private val sheetState: SheetState,
    private val baseViewModel: BaseViewModel,
    private val scope: CoroutineScope,
    private val context: Context,
    private val isPromoError: MutableState<Boolean>,
    private val showCouponConfirmationDialog: MutableState<Boolean>,
    private val showCouponSheet: MutableState<Boolean>,
    private val isVoucherAvailable: MutableState<Boolean>,
    private val listOfTip: SnapshotStateList<TipModel>,
    private val addTip: MutableState<Boolean>,
    private val isTipError: MutableState<Boolean>,
    private val showOrderPlaceLoader: MutableState<Boolean>,
    private val painter: AsyncImagePainter,
    private val myPreferences: MyPreferences,
    private val currency: String,
) {

    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope
    ) {

        // The heading uses 18*scale dp of vertical padding and 24sp*scale text, so with scale 1.5
        // it gets 27dp and 36sp.
        CommonTextViewSize24(
            modifier = modifier.fillMaxWidth().padding(vertical = (18 * scale).dp),
            "Your order details",
            fontSize = 24.sp * scale,
            fontWeight = FontWeight(500),
            color = mateBlack,
            fontFamily = montserratBoldFont
        )


        // Only this first card leaves out a top margin, because it sits right under the heading's
        // bottom padding. The cards after it use 6*scale vertical margins.
        CommonBox(
            showBorder = false,
            padding = PaddingValues(
                horizontal = (15 * scale).dp, vertical = (18 * scale).dp
            ),
            margin = PaddingValues(
                start = (24 * scale).dp, end = (24 * scale).dp, bottom = (6 * scale).dp
            ),
            elevation = (5 * scale).dp,
            shape = RoundedCornerShape((10 * scale).dp),
        ) {
            // viewModel!! makes a non-null CartViewModel a precondition. A null view model throws
            // NullPointerException here, before any of the later checks run.
            CheckoutDetailsContent(modifier, navController, scale, viewModel!!, showOrderNoteDialog)(this)
        }

        CommonBox(
            showBorder = false,
            padding = PaddingValues(
                horizontal = (15 * scale).dp, vertical = (18 * scale).dp
            ),
            margin = PaddingValues(
                horizontal = (24 * scale).dp, vertical = (6 * scale).dp
            ),
            elevation = (5 * scale).dp,
            shape = RoundedCornerShape((10 * scale).dp),
        ) {
            // Passes in the caller-owned promo-error, coupon-dialog, coupon-sheet and
            // voucher-availability flags, along with the sheet state, coroutine scope and context.
            CheckoutVoucherContent(
                modifier, scale, viewModel!!, sheetState, baseViewModel, scope, context,
                isPromoError, showCouponConfirmationDialog, showCouponSheet, isVoucherAvailable
            )(this)
        }

        // This !! sits at the top level of the function, so afterward viewModel is smart-cast to
        // non-null. That is why the content classes below can take it without another assertion.
        if (viewModel!!.showRewards.value) {
            CommonBox(
                showBorder = false,
                padding = PaddingValues(
                    horizontal = (15 * scale).dp, vertical = (18 * scale).dp
                ),
                margin = PaddingValues(
                    horizontal = (24 * scale).dp, vertical = (6 * scale).dp
                ),
                elevation = (5 * scale).dp,
                shape = RoundedCornerShape((10 * scale).dp),
            ) {
                RewardsToggleContent(modifier, scale, viewModel)(this)
            }
        }

        // Charity section only when the site settings define a positive amount
        if (viewModel?.siteSettings!!.value != null &&
            viewModel?.siteSettings!!.value?.charity_amount!! > 0f
        ) {
            // When settings exist but charity_amount is null, the !! in the check above throws. An
            // amount of 0.5 shows this card, while 0 or a negative value hides it.
            CommonBox(
                showBorder = false,
                padding = PaddingValues(
                    horizontal = (15 * scale).dp, vertical = (18 * scale).dp
                ),
                margin = PaddingValues(
                    horizontal = (24 * scale).dp, vertical = (6 * scale).dp
                ),
                elevation = (5 * scale).dp,
                shape = RoundedCornerShape((10 * scale).dp),
            ) {
                CharityToggleContent(modifier, scale, viewModel)(this)
            }
        }

        // Driver tip section only for delivery orders at restaurants that accept tips
        if (viewModel?.restaurant!!.value != null &&
            viewModel?.restaurant!!.value!!.driver_tip &&
            viewModel?.orderType!!.value == "delivery"
        ) {
            // All three conditions must hold: a loaded restaurant with driver_tip true, and
            // orderType equal to exactly "delivery". The comparison is case-sensitive, so
            // "Delivery" hides the card.
            CommonBox(
                showBorder = false,
                padding = PaddingValues(
                    horizontal = (15 * scale).dp, vertical = (18 * scale).dp
                ),
                margin = PaddingValues(
                    horizontal = (24 * scale).dp, vertical = (6 * scale).dp
                ),
                elevation = (5 * scale).dp,
                shape = RoundedCornerShape((10 * scale).dp),
            ) {
                // listOfTip, addTip and isTipError are owned by the caller, so tip choices and the
                // error flag live outside this item.
                CheckoutDriverTipContent(scale, modifier, viewModel, listOfTip, addTip, isTipError)(this)
            }
        }

        CommonBox(
            showBorder = false,
            padding = PaddingValues(
                horizontal = (15 * scale).dp, vertical = (18 * scale).dp
            ),
            margin = PaddingValues(
                horizontal = (24 * scale).dp, vertical = (6 * scale).dp
            ),
            elevation = (5 * scale).dp,
            shape = RoundedCornerShape((10 * scale).dp),
        ) {
            // The caller's showOrderPlaceLoader flag is shared with the place-order content.
            CheckoutPlaceOrderContent(scale, modifier, viewModel, showOrderPlaceLoader)(this)
        }

        CommonBox(
            showBorder = false,
            padding = PaddingValues(
                horizontal = (15 * scale).dp, vertical = (18 * scale).dp
            ),
            margin = PaddingValues(
                horizontal = (24 * scale).dp, vertical = (10 * scale).dp
            ),
            elevation = (5 * scale).dp,
            shape = RoundedCornerShape((10 * scale).dp),
        ) {
            // Painter, preferences and currency are passed only to this card, out of all the
            // sections.
            OrderSummaryContent(
                modifier, scale, navController, viewModel, painter, myPreferences, currency
            )
        }

        // The points line needs an offer-check result with a positive order_point. A present
        // result whose order_point is null throws through the !! below, and a value of 0 shows
        // nothing.
        if (viewModel.offerCheckOrder.value != null) {
            if (viewModel.offerCheckOrder.value?.order_point!! > 0f) {
                // Reads the same value again, and the text below renders it through the format()
                // extension from utils.
                val orderPoint = viewModel.offerCheckOrder?.value?.order_point!!

                // This is the size-16 text widget, but its fontSize is set to 18sp*scale, centered
                // across the full width.
                CommonTextViewSize16(
                    modifier = modifier.fillMaxWidth().padding(bottom = (10 * scale).dp),
                    text = "You will earn ${orderPoint.format()} points",
                    fontSize = 18.sp * scale,
                    fontWeight = FontWeight(600),
                    fontFamily = gilroyNormalFont,
                    textAlign = TextAlign.Center
                )
            }
        }

    }

}
