/*
 * Renders the dine-in basket as a stack of sections: a heading, a details card, an order summary
 * heading, one swipeable row per non-deleted cart item, then optional voucher, tip and payment
 * cards and a totals card. The class is built with the cart list, preferences, view models and
 * many MutableState and MutableFloatState holders that it passes on to the child composables, and
 * it keeps no state of its own. Because invoke reads those holders during composition, any write
 * to them makes the affected sections recompose. When no active items remain and the current
 * screen is resumed, it pops the back stack instead of drawing rows.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.DineInSiteSettings
import com.alvarix.model.OrderItem
import com.alvarix.model.PaymentMethod
import com.alvarix.model.TipModel
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import com.alvarix.ui.online_basket.DragAnchors
import com.alvarix.ui.online_basket.DraggableItem
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor only stores references, and each state holder is handed to children unchanged,
 * so the caller and every child share the same instances.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
class DineInBasketItemContent(
    private val scale: Float,
    private val modifier: Modifier,
    private val cartItems: SnapshotStateList<OrderItem>,
    private val navController: NavController?,
    private val isOrderCreated: Boolean?,
    private val myPreferences: MyPreferences,
    private val restaurant: DineInRestaurantModel,
    private val showOrderNoteDialog: MutableState<Boolean>,
    private val instructionsText: MutableState<String>,
    private val showVoucherOption: MutableState<Boolean>,
    private val sheetState: SheetState,
    private val baseViewModel: BaseViewModel,
    private val scope: CoroutineScope,
    private val viewModel: DineInMenuViewModel,
    private val currency: String,
    private val checkApplyVoucher: MutableState<Boolean>,
    private val promoCode: MutableState<String>,
    private val cartSubtotal: MutableFloatState,
    private val cartGrandTotal: MutableFloatState,
    private val selectedPayment: MutableState<PaymentMethod?>,
    private val skipPayment: MutableState<Boolean>,
    private val isPromoError: MutableState<Boolean>,
    private val showCouponConfirmationDialog: MutableState<Boolean>,
    private val showCouponSheet: MutableState<Boolean>,
    private val gratuitySettings: MutableState<DineInSiteSettings?>,
    private val cartGratuity: MutableFloatState,
    private val listOfTip: SnapshotStateList<TipModel>,
    private val addTip: MutableState<String>,
    private val isTipError: MutableState<Boolean>,
    private val showPayBtn: MutableState<Boolean>,
    private val showOrderPlaceLoader: MutableState<Boolean>,
    private val showPaymentDialog: MutableState<Boolean>,
    private val cartServiceFee: MutableFloatState,
    private val cartDiscount: MutableFloatState,
    private val cartCharity: MutableFloatState,
) {
    // Must run inside composition because it calls composables and reads LocalDensity. Sections
    // are emitted in a fixed top-to-bottom order, and the ones after the item rows are gated by
    // the state holders.
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
    ) {
        // Every size is multiplied by scale. For example, scale 1.2 gives 28.8sp text and 18dp of
        // vertical padding.
        CommonTextViewSize24(modifier = modifier
            .fillMaxWidth(1f)
            .padding(vertical = (15 * scale).dp),
            text = "Your order details",
            fontSize = 24.sp * scale,
            color = mateBlack,
            fontFamily = gilroySemiFont)

        // Elevation is zero for any scale, because scale is multiplied by 0.
        Card(modifier = modifier
            .fillMaxWidth(1f)
            .padding(start = (20 * scale).dp, end = (20 * scale).dp, bottom = (6 * scale).dp),
            shape = RoundedCornerShape((scale * 16).dp),
            colors = CardDefaults.cardColors(containerColor = white),
            elevation = CardDefaults.cardElevation(defaultElevation = (scale * 0).dp),
            content = {
                DineInBasketDetailsCard(modifier, scale, myPreferences, restaurant,
                    showOrderNoteDialog, instructionsText).invoke(this)
            })
        CommonTextViewSize16(modifier = modifier.padding(horizontal = (20 * scale).dp,
            vertical = (scale * 16).dp),
            text = stringResource(R.string.order_summery),
            fontSize = 20.sp * scale,
            fontWeight = FontWeight(500))
        // An item with i_delete set stays in cartItems but is hidden. Only items whose flag is
        // false count as active.
        val activeItems = cartItems.filter {
            !it.i_delete
        }
        // Leave the basket once it has no items left and this screen is the active one
        if (activeItems.isEmpty() && navController?.currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED)
            // navController is non-null here, because the safe-call chain could only yield RESUMED
            // through a non-null controller. In this branch no item rows are drawn.
            navController.popBackStack()
        else
            cartItems.filter { !it.i_delete }.forEachIndexed { index, item ->
                val density = LocalDensity.current
                // Worked example: scale 1.0 gives 80dp, and at density 2.75 startActionSizePx is
                // 220px, so the Start anchor sits at -220px.
                val defaultActionSize = (80 * scale).dp
                // Computed but not used
                val endActionSizePx = with(density) { (defaultActionSize * 2).toPx() }
                val startActionSizePx = with(density) { defaultActionSize.toPx() }
                // Created once per item, not per list position, and kept across recompositions.
                // The anchors keep the size from the first composition.
                val state = remember(item) {
                    // Each row rests at Center (offset 0) and can only be dragged left toward
                    // Start. With positionalThreshold at 0.5, a release past half the distance
                    // (110px in the example above) settles at Start. A fling faster than the pixel
                    // value of 100*scale dp per second also settles at Start.
                    AnchoredDraggableState(
                        initialValue = DragAnchors.Center,
                        anchors = DraggableAnchors {
                            DragAnchors.Start at -startActionSizePx
                            DragAnchors.Center at 0f
                        },
                        positionalThreshold = { distance: Float -> distance * 0.5f },
                        velocityThreshold = { with(density) { (100 * scale).dp.toPx() } },
                        snapAnimationSpec = tween(),
                        decayAnimationSpec = exponentialDecay(),
                    )
                }
                // Hands DraggableItem the drag state and three content lambdas, each built with
                // the shared cartItems list and preferences. index counts positions among
                // non-deleted items only, so it differs from the item's position in cartItems
                // whenever deleted items come before it.
                DraggableItem(scale, state,
                    { DineInBasketItemAddRemove(item, modifier, myPreferences, index, cartItems).invoke() },
                    { DineInBasketItemDecrement(scale, myPreferences, item, cartItems).invoke() },
                    { DineInBasketItemDelete(scale, myPreferences, item, cartItems).invoke() })
            }
        // The voucher card needs both showVoucherOption true and isOrderCreated false. Once an
        // order exists, this section stays hidden even if the option flag is set.
        if (showVoucherOption.value) {
            // isOrderCreated is only read when showVoucherOption is true, so a null value matters
            // only in that case.
            if (!isOrderCreated!!) {
                Card(modifier = modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = (20 * scale).dp, vertical = (scale * 6).dp),
                    shape = RoundedCornerShape((16 * scale).dp),
                    colors = CardDefaults.cardColors(containerColor = white),
                    elevation = CardDefaults.cardElevation(defaultElevation = (0 * scale).dp),
                    content = {
                        DineInBasketVoucherCard(modifier = modifier, scale = scale, restaurant = restaurant,
                            sheetState = sheetState, baseViewModel = baseViewModel, coroutineScope = scope,
                            viewModel = viewModel, currency = currency, checkApplyVoucher = checkApplyVoucher,
                            promoCode = promoCode, myPreferences = myPreferences, cartSubtotal = cartSubtotal,
                            cartItems = cartItems, cartGrandTotal = cartGrandTotal, selectedPayment = selectedPayment,
                            skipPayment = skipPayment, isPromoError = isPromoError,
                            showCouponConfirmationDialog = showCouponConfirmationDialog, showCouponSheet = showCouponSheet)
                    })
            }
        }
        // The tip card appears only once gratuity settings are held in the state, meaning the
        // value is non-null. It receives the same cartGratuity holder that the totals card below
        // reads.
        if (gratuitySettings.value != null) {
            Card(modifier = modifier
                .fillMaxWidth(1f)
                .padding(horizontal = (20 * scale).dp, vertical = (scale * 6).dp),
                shape = RoundedCornerShape((16 * scale).dp),
                colors = CardDefaults.cardColors(containerColor = white),
                elevation = CardDefaults.cardElevation(defaultElevation = (0 * scale).dp),
                content = {
                    DineInBasketTipCardContent(scale, modifier, cartGratuity, listOfTip,
                        addTip, isTipError)
                })
        }
        // The payment card is gated by showPayBtn. It receives the same selectedPayment holder as
        // the voucher card, so both work on one payment choice.
        if (showPayBtn.value) {
            Card(modifier = modifier
                .fillMaxWidth(1f)
                .padding(horizontal = (20 * scale).dp, vertical = (scale * 6).dp),
                shape = RoundedCornerShape((16 * scale).dp),
                colors = CardDefaults.cardColors(containerColor = white),
                elevation = CardDefaults.cardElevation(defaultElevation = (0 * scale).dp),
                content = {
                    DineInBasketPaymentCardContent(scale, modifier, showOrderPlaceLoader, showPaymentDialog,
                        selectedPayment)
                })
        }
        // The totals card builds on a fresh Modifier instead of the passed modifier, so whatever
        // the caller set on modifier does not apply to this card. It is always emitted, with a
        // transparent container, and it receives every total holder plus currency and the view
        // model.
        Card(modifier = Modifier.fillMaxWidth(1f)
            .padding((20 * scale).dp, (10 * scale).dp, (20 * scale).dp, (10 * scale).dp),
            shape = RoundedCornerShape((16 * scale).dp),
            colors = CardDefaults.cardColors(containerColor = Color.Transparent),
            elevation = CardDefaults.cardElevation(defaultElevation = (0 * scale).dp),
            content = {
                DineInBasketCardContent(modifier, scale, cartItems, cartSubtotal, cartServiceFee,
                    cartGratuity, cartDiscount, cartCharity, cartGrandTotal,
                    currency, viewModel)
            })
    }
}
