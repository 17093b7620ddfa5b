/*
 * Draws the top of the online basket. First comes a row of rounded delivery and collection
 * buttons. Once an order type is set, it adds a row with the estimated time and the minimum order,
 * and an optional date box. Everything shown is read from CartViewModel state on each
 * recomposition, so changing those states redraws this content. A button press goes to a companion
 * handler, which does nothing if that type is already selected. Otherwise the handler raises
 * validateRestaurantOpening and either launches a cart check in the given scope or fills in the
 * closed message and raises its dialog flag.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.CommonBox
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds what the buttons and their handlers need. Most MutableState arguments are only passed on
 * here: the handlers write the closed-message pair themselves and hand the rest to the cart
 * checks. showDateTimeDialogDelegate goes to OrderTypeBoxContent.
 */
internal class OnlineOrderBasketItemContent(
    private val scale: Float,
    private val modifier: Modifier,
    private val viewModel: CartViewModel,
    private val scope: CoroutineScope,
    private val appDatabase: AppDatabase,
    private val listCartItem: SnapshotStateList<CartItem>,
    private val removeItemDialogDelegate: MutableState<Boolean>,
    private val isChangeOrderTypeDelegate: MutableState<Boolean>,
    private val fetchCheckoutMessageDelegate: MutableState<Boolean>,
    private val fetchOfferCheckDelegate: MutableState<Boolean>,
    private val restaurantCloseMessageDelegate: MutableState<String>,
    private val showRestaurantIsClosedDialogDelegate: MutableState<Boolean>,
    private val myPreferences: MyPreferences,
    private val showDateTimeDialogDelegate: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Every size below is multiplied by scale. With scale 1.0 this row gets 20dp side and
        // bottom padding and 6dp top padding, and the buttons are 45dp high.
        val outerPadding = 20 * scale
        Row(
            modifier = modifier.padding(outerPadding.dp, (scale * 6).dp, outerPadding.dp, outerPadding.dp).fillMaxWidth(1.0f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // A button is filled with primaryColor and has white content only while its type is
            // both clicked and enabled. Otherwise the two colours swap, so only the selected type
            // appears filled.
            val deliveryBackground =
                if (viewModel.deliveryClicked.value && viewModel.enableDelivery.value) primaryColor else white
            val collectionBackground =
                if (viewModel.collectionClicked.value && viewModel.enableCollection.value) primaryColor else white
            val deliveryContent =
                if (viewModel.deliveryClicked.value && viewModel.enableDelivery.value) white else primaryColor
            val collectionContent =
                if (viewModel.collectionClicked.value && viewModel.enableCollection.value) white else primaryColor
            // A button is composed only when its type is enabled. With both enabled, each takes
            // weight 0.5 and they split the row. With only one, it takes half the width and
            // Arrangement.Center keeps it in the middle.
            if (viewModel.enableDelivery.value) {
                // The click lambda is remembered against the view model, scope and database, so a
                // new lambda is built only when one of those three changes.
                ElevatedButton(
                    onClick = remember(viewModel, scope, appDatabase) {
                        {
                            deliveryClickHandler(
                                viewModel, scope, appDatabase, listCartItem, removeItemDialogDelegate,
                                isChangeOrderTypeDelegate, fetchCheckoutMessageDelegate, fetchOfferCheckDelegate,
                                restaurantCloseMessageDelegate, showRestaurantIsClosedDialogDelegate
                            )
                        }
                    },
                    modifier = modifier
                        .then(if (viewModel.enableCollection.value) Modifier.weight(0.5f) else Modifier.fillMaxWidth(0.5f))
                        .padding(end = (10 * scale).dp)
                        .height((45 * scale).dp),
                    enabled = viewModel.enableDelivery.value,
                    shape = CircleShape,
                    colors = ButtonDefaults.elevatedButtonColors(containerColor = deliveryBackground, contentColor = deliveryContent),
                    elevation = ButtonDefaults.elevatedButtonElevation(defaultElevation = (5 * scale).dp),
                ) {
                    ElevatedButtonDeliveryContent(modifier, scale)
                }
            }
            // Mirrors the delivery button but pads its start side instead of its end, so at scale
            // 1.0 the 10dp on each button makes a 20dp gap between them.
            if (viewModel.enableCollection.value) {
                ElevatedButton(
                    onClick = remember(viewModel, scope, appDatabase) {
                        {
                            collectionClickHandler(
                                viewModel, scope, appDatabase, listCartItem, removeItemDialogDelegate,
                                isChangeOrderTypeDelegate, fetchCheckoutMessageDelegate, fetchOfferCheckDelegate,
                                restaurantCloseMessageDelegate, showRestaurantIsClosedDialogDelegate
                            )
                        }
                    },
                    modifier = modifier
                        .then(if (viewModel.enableDelivery.value) Modifier.weight(0.5f) else Modifier.fillMaxWidth(0.5f))
                        .padding(start = (10 * scale).dp)
                        .height((45 * scale).dp),
                    enabled = viewModel.enableCollection.value,
                    shape = CircleShape,
                    colors = ButtonDefaults.elevatedButtonColors(containerColor = collectionBackground, contentColor = collectionContent),
                    elevation = ButtonDefaults.elevatedButtonElevation(defaultElevation = (5 * scale).dp),
                ) {
                    ElevatedButtonCollectionContent(modifier, scale)
                }
            }
        }

        // Nothing in this branch is drawn while orderType reads as empty, so the time,
        // minimum-order and date parts wait for an order type to be chosen.
        if (viewModel.orderType.value.toNonNullString() != "") {
            val sidePadding = 16 * scale
            Row(
                modifier = modifier.padding(start = sidePadding.dp, end = sidePadding.dp, bottom = (0 * scale).dp).fillMaxWidth(1.0f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Takes the restaurant's time for the current order type and appends " Min", so an
                // estimate_time of "30" reads "30 Min". Any type other than delivery or pickup
                // gives an empty string, which hides the time column. The cast throws unless
                // restaurant holds a Restaurant, so a restaurant must be loaded whenever delivery
                // or pickup is set.
                val estimateTime = when (viewModel.orderType.value) {
                    "delivery" -> (viewModel.restaurant.value as Restaurant).estimate_time + " Min"

                    "pickup" -> (viewModel.restaurant.value as Restaurant).pickup_estimate_time + " Min"

                    else -> ""
                }
                // estimated time column
                if (estimateTime.toNonNullString() != "") {
                    // Half weight only when the minimum-order column is also drawn. This condition
                    // must stay in step with the one below, or the row will not fill its width.
                    Column(
                        modifier = modifier.weight(
                            if (viewModel.orderType.value == "delivery" && (viewModel.restaurant.value as Restaurant).minimum_order > 0.0f) 0.5f else 1.0f
                        ),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        CommonTextViewSize14(
                            modifier = modifier.fillMaxWidth(1.0f),
                            text = estimateTime.toNonNullString(),
                            fontSize = 14.sp * scale,
                            color = black,
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroySemiFont,
                            textAlign = TextAlign.Center,
                        )
                        // The time column is drawn only for delivery or pickup, so any type other
                        // than delivery here is pickup and is labelled Collection Time.
                        CommonTextViewSize14(
                            modifier = modifier.fillMaxWidth(1.0f),
                            text = if (viewModel.orderType.value == "delivery") "Delivery Time" else "Collection Time",
                            fontSize = 12.sp * scale,
                            color = grey8f8f8a.copy(0.7f),
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyMediumBoldFont,
                            textAlign = TextAlign.Center,
                        )
                    }
                }

                // minimum order column
                // Shown only for delivery with a positive minimum order, so pickup and a zero minimum
                // both hide it.
                if (viewModel.orderType.value == "delivery" && (viewModel.restaurant.value as Restaurant).minimum_order > 0.0f) {
                    // Half weight only when the time column is also drawn. This must stay in step with
                    // the condition above.
                    Column(
                        modifier = modifier.weight(if (estimateTime.toNonNullString() != "") 0.5f else 1.0f),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Joins the currency symbol from MyPreferences and the minimum order by
                        // plain string concatenation, with no rounding or number formatting
                        // applied.
                        CommonTextViewSize14(
                            modifier = modifier.fillMaxWidth(1.0f),
                            text = myPreferences.currencySymbol() + (viewModel.restaurant.value as Restaurant).minimum_order,
                            fontSize = 14.sp * scale,
                            color = black,
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroySemiFont,
                            textAlign = TextAlign.Center,
                        )
                        CommonTextViewSize14(
                            modifier = modifier.fillMaxWidth(1.0f),
                            text = "Min. Order",
                            fontSize = 12.sp * scale,
                            color = grey8f8f8a.copy(0.7f),
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyMediumBoldFont,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }

            // The date box is drawn only while showDateUI is true and only inside the order-type
            // branch, so it never shows before an order type is chosen.
            if (viewModel.showDateUI.value) {
                val boxOuterPadding = 24 * scale
                val innerHorizontal = 15 * scale
                val innerVertical = 18 * scale
                // At scale 1.0 this gives a 24dp margin on the top and sides and 6dp below, 15dp
                // horizontal and 18dp vertical inner padding, and 10dp corners.
                CommonBox(
                    showBorder = false,
                    padding = PaddingValues(innerHorizontal.dp, innerVertical.dp, innerHorizontal.dp, innerVertical.dp),
                    margin = PaddingValues(boxOuterPadding.dp, boxOuterPadding.dp, boxOuterPadding.dp, (6 * scale).dp),
                    elevation = (5 * scale).dp,
                    shape = RoundedCornerShape((10 * scale).dp),
                ) {
                    OrderTypeBoxContent(modifier, scale, showDateTimeDialogDelegate, viewModel)
                }
            }
        }
    }

    /**
     * The handlers sit in the companion, so they can work only from their arguments and never read
     * the instance fields directly.
     */
    companion object {
        /**
         * Collection counterpart of deliveryClickHandler. It differs only in the flags it reads,
         * the cart check it launches and the wording of the closed message.
         */
        private fun collectionClickHandler(
            model: CartViewModel,
            scope: CoroutineScope,
            database: AppDatabase,
            listCartItem: SnapshotStateList<CartItem>,
            removeItemDialog: MutableState<Boolean>,
            isChangeOrderType: MutableState<Boolean>,
            fetchCheckoutMessage: MutableState<Boolean>,
            fetchOfferCheck: MutableState<Boolean>,
            restaurantCloseMessage: MutableState<String>,
            showRestaurantIsClosed: MutableState<Boolean>,
        ) {
            // A press on the type that is already selected is ignored, so repeated taps neither
            // revalidate nor launch another cart check.
            if (!model.collectionClicked.value) {
                // validateRestaurantOpening is raised before the branch, so it is set even when
                // collection is unavailable and the closed dialog follows.
                model.validateRestaurantOpening.value = true
                if (model.enableCollection.value) {
                    // The cart check runs in a coroutine launched in the passed scope, so this
                    // handler returns before the check finishes.
                    scope.launch {
                        checkPickupCart(
                            database, listCartItem, model, removeItemDialog,
                            isChangeOrderType, fetchCheckoutMessage, fetchOfferCheck
                        )
                    }
                } else {
                    // The message names the restaurant, so restaurant must hold a Restaurant or
                    // the cast throws. The text is set before the flag is raised, so the message
                    // is already in place when the dialog flag turns true.
                    restaurantCloseMessage.value =
                        "Unfortunately, ${(model.restaurant.value as Restaurant).restaurant_name} is not providing collections at the moment"
                    showRestaurantIsClosed.value = true
                }
            }
        }

        /**
         * Runs the same steps as the collection handler for delivery. It ignores a press while
         * delivery is selected and raises validateRestaurantOpening. It then launches
         * checkDeliveryCart when delivery is enabled, or else shows the delivery closed message.
         */
        private fun deliveryClickHandler(
            model: CartViewModel,
            scope: CoroutineScope,
            database: AppDatabase,
            listCartItem: SnapshotStateList<CartItem>,
            removeItemDialog: MutableState<Boolean>,
            isChangeOrderType: MutableState<Boolean>,
            fetchCheckoutMessage: MutableState<Boolean>,
            fetchOfferCheck: MutableState<Boolean>,
            restaurantCloseMessage: MutableState<String>,
            showRestaurantIsClosed: MutableState<Boolean>,
        ) {
            // Guard against re-selecting delivery, so an already chosen delivery type triggers no
            // second validation or cart check.
            if (!model.deliveryClicked.value) {
                model.validateRestaurantOpening.value = true
                if (model.enableDelivery.value) {
                    scope.launch {
                        checkDeliveryCart(
                            database, listCartItem, model, removeItemDialog,
                            isChangeOrderType, fetchCheckoutMessage, fetchOfferCheck
                        )
                    }
                } else {
                    // Same ordering as in the collection handler: text first, then the dialog
                    // flag, with the same need for a loaded Restaurant.
                    restaurantCloseMessage.value =
                        "Unfortunately, ${(model.restaurant.value as Restaurant).restaurant_name} is not providing delivery at the moment"
                    showRestaurantIsClosed.value = true
                }
            }
        }

    }
}
