/*
 * Draws the order receipt screen from a holder class whose fields are mostly shared MutableState
 * handles, through an invoke extension that takes a scale factor f1. Every dp and sp size is
 * multiplied by f1. On each composition it first shows either confirmation dialog whose flag is
 * set. It then stacks an animated background, a back header, and either a loading indicator or a
 * scrolling receipt with a row of action buttons. Taps mostly write back into the shared states,
 * such as reOrderItem or the dialog fields, which the caller observes. The help button instead
 * navigates directly.
 */
package com.alvarix.ui.order_receipt

import android.net.Uri
import android.view.MotionEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.OrderDetail
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.online_basket.CartClearDialog
import com.alvarix.ui.online_basket.RestaurantCloseDialog
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.track_order.toOrderHistory
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.debounceClickable
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds dependencies and state handles passed in by the caller. Because the MutableState fields
 * are shared, a write made here recomposes any other composable that reads the same state.
 */
internal class OrderReceiptScreenContent(
    val myPreferences: MyPreferences,
    val scope: CoroutineScope,
    val showRestaurantCloseDialog: MutableState<Boolean>,
    val dialogText: MutableState<String>,
    val dialogTitle: MutableState<String>,
    val showClearCartConfirmation: MutableState<Boolean>,
    val addToCart: MutableState<Boolean>,
    val modifier: Modifier,
    val navController: NavController?,
    val painter: Painter,
    val currency: String,
    val loading: MutableState<Boolean>,
    val isMapTouched: MutableState<Boolean>,
    val orderDetail: MutableState<OrderDetail>,
    val isShowCartItem: MutableState<Boolean>,
    val showReviewScreen: MutableState<Boolean>,
    val reOrderItem: MutableState<Boolean>,
)

/**
 * The operator invoke lets a holder instance be called as content(f1). With f1 = 1.5, the 24-unit
 * header padding becomes 36.dp and the 20.sp title becomes 30.sp.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal operator fun OrderReceiptScreenContent.invoke(f1: Float) {
    /**
     * Dismissing only hides the dialog. Confirming also clears the shared text and title so the
     * next dialog starts blank.
     */
    if (showRestaurantCloseDialog.value) {
        // This dialog shows dialogTitle as its message, while the clear-cart dialog below uses
        // dialogText. The caller must fill the matching field before raising each flag.
        RestaurantCloseDialog(
            f1,
            message = dialogTitle.value,
            onDismiss = {
                showRestaurantCloseDialog.value = false
            },
            onConfirm = { show ->
                dialogText.value = ""
                dialogTitle.value = ""
                showRestaurantCloseDialog.value = false
            },
        )
    }

    /**
     * dialogText doubles as this dialog's title. It is blanked on confirm together with
     * dialogTitle.
     */
    if (showClearCartConfirmation.value) {
        // Only confirming removes the stored order restaurant, empties the basket and then adds
        // the order's items. Dismissing just hides the dialog.
        CartClearDialog(
            f1,
            title = dialogText.value,
            onDismiss = {
                showClearCartConfirmation.value = false
            },
            onClick = { show ->
                dialogText.value = ""
                dialogTitle.value = ""
                myPreferences.deleteOrderRestaurant()
                scope.launch(Dispatchers.IO) {
                    // ClearCartSuspend gets the addToCart state and runs on the IO dispatcher
                    // inside the caller's scope. The click handler returns without waiting for it.
                    ClearCartSuspend(addToCart)()
                }
            },
        )
    }

    /**
     * Turning clip off in the graphics layer lets children draw past this Box's bounds.
     */
    Box(
        Modifier
            .fillMaxSize()
            .graphicsLayer { clip = false }
    ) {
        // As the first child of the Box, the background is drawn underneath the column that
        // follows.
        AnimatedScreenBackground()
        Column(
            modifier = modifier
                .fillMaxSize()
        ) {
            Box(modifier = modifier
                .padding(horizontal = (24 * f1).dp)) {
                HeaderViewWithCenterTitleAndBack(
                    f1,
                    title = stringResource(id = R.string.receipt),
                    textAlign = TextAlign.Start,
                    onBackClick = {
                        navController?.popBackStack()
                    },
                    fontSize = 20.sp * f1,
                )
            }
            // While loading is true, only the indicator is composed. The receipt list and the
            // bottom buttons are absent until it turns false.
            if (loading.value) {
                LoadingUiComponent(f1)
            } else {
                // weight(1f) gives the list all height left after the header and the button row,
                // so the buttons stay pinned at the bottom. Scrolling turns off while isMapTouched
                // is true, which lets drags inside the receipt's map reach the map instead of the
                // list.
                LazyColumn(
                    modifier = modifier
                        .fillMaxSize()
                        .pointerInteropFilter { event ->
                            // Any touch on the list clears the map-touch flag so the list can scroll
                            when (event.actionMasked) {
                                MotionEvent.ACTION_DOWN -> isMapTouched.value = false
                                MotionEvent.ACTION_MOVE -> isMapTouched.value = false
                                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isMapTouched.value = false
                            }
                            // Returning false leaves the event unconsumed, so the list and its
                            // children still receive every touch after the flag is reset.
                            false
                        }
                        .padding(horizontal = (4 * f1).dp)
                        .weight(1f),
                    userScrollEnabled = !isMapTouched.value,
                ) {
                    // The whole receipt is one lazy item, so it scrolls as a single block rather
                    // than row by row.
                    item {
                        OrderReceiptItemContent(
                            modifier,
                            f1,
                            navController,
                            painter,
                            orderDetail,
                            currency,
                            isShowCartItem,
                            isMapTouched,
                            showReviewScreen,
                        )
                    }
                }
                MarginVertical(16, f1)
                Row(
                    modifier = modifier.padding(horizontal = (20 * f1).dp, vertical = (10 * f1).dp),
                    horizontalArrangement = Arrangement.SpaceAround,
                ) {
                    // Both comparisons ignore case. A status of "Delivered" or "FAILED" shows
                    // Reorder, while "cancelled" or "pending" shows only the help button.
                    if (orderDetail.value.status.equals("delivered", true)
                        || orderDetail.value.status.equals("failed", true)
                    ) {
                        // When Reorder is shown, it and the help button each take weight 1 and
                        // split the row evenly. Otherwise help is the only weighted child and
                        // fills the row.
                        Box(
                            modifier = modifier
                                .padding(end = (10 * f1).dp)
                                .weight(1f)
                                .background(primaryColor, RoundedCornerShape((40 * f1).dp))
                                .clip(RoundedCornerShape((40 * f1).dp))
                                .debounceClickable(800L) {
                                    reOrderItem.value = true
                                }
                                .padding(vertical = (10 * f1).dp)
                        ) {
                            CommonTextViewSize14(
                                modifier = modifier.align(Alignment.Center),
                                text = "Reorder",
                                fontSize = 14.sp * f1,
                                fontWeight = FontWeight(500),
                                color = colorResource(id = R.color.white),
                                lineHeight = 21.sp * f1,
                                fontFamily = gilroyMediumBoldFont,
                            )
                        }
                    }
                    Row(
                        modifier = modifier
                            .padding(horizontal = 0.dp, vertical = 0.dp)
                            .weight(1f)
                            .border((1 * f1).dp, primaryColor, RoundedCornerShape((40 * f1).dp))
                            .clip(RoundedCornerShape((40 * f1).dp))
                            .clickable {
                                // The order is mapped to an order history, serialized to JSON with
                                // Gson, then URI-encoded. This keeps quotes, braces and ampersands
                                // from breaking the ORDER_HISTORY query parameter of the route.
                                val orderHistory =
                                    Uri.encode(Gson().toJson(orderDetail.value.toOrderHistory()))
                                // The help tap force-unwraps navController, so it throws if the
                                // controller is null. The back button instead uses a safe call and
                                // does nothing when the controller is null.
                                navController!!.navigate(
                                    NavigationItem.OrderHelpChat.route + "?ORDER_HISTORY=" + orderHistory
                                )
                            }
                            .padding(vertical = (10 * f1).dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_headphone),
                            contentDescription = "help image",
                            modifier = modifier.size((18 * f1).dp),
                            tint = primaryColor,
                        )
                        // Puts a scaled 4-unit gap between the headphone icon and the help label.
                        Spacer(modifier = modifier.width((4 * f1).dp))
                        CommonTextViewSize14(
                            text = stringResource(id = R.string.help),
                            fontSize = 14.sp * f1,
                            fontWeight = FontWeight(500),
                            color = primaryColor,
                            lineHeight = 21.sp * f1,
                            fontFamily = gilroyMediumBoldFont,
                        )
                    }
                }
            }
        }
    }
}
