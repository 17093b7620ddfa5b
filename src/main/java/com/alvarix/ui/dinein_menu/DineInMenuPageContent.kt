/*
 * Renders the dine-in menu screen and the basket bar from state that the caller owns and passes
 * in. On each recomposition, invoke first draws any dialogs whose flags are set. It then shows a
 * shimmer while loading, or a lazy list of header, sticky header, category-grouped menu rows and a
 * bottom spacer. A bottom overlay draws category tabs and, when the cart total is positive, a
 * basket bar. The basket is stored in myPreferences and is reread on every recomposition to
 * recompute cartTotal. Tapping the bar deep-copies the dine-in order, appends the stored items,
 * URI-encodes the JSON and navigates inside a launched coroutine.
 */
package com.alvarix.ui.dinein_menu

import android.net.Uri
import android.util.Log
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.dialog.ConfirmationDialog
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.DineInMenus
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.Order
import com.alvarix.model.OrderItem
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.menu.RestaurantMenuShimmer
import com.alvarix.ui.online_basket.CartClearDialog
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.fadingEdge
import com.alvarix.utils.format
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The class keeps no state of its own: every flag and value is a state object passed in by the
 * caller. invoke reads these while composing, so any change from here or from the caller
 * recomposes the screen.
 */
internal class DineInMenuPageContent(
    private val viewModel: DineInMenuViewModel,
    private val navController: NavController?,
    private val myPreferences: MyPreferences,
    private val scope: CoroutineScope,
    private val appDatabase: AppDatabase?,
    private val modifier: Modifier,
    private val showCancelOrderDialog: MutableState<Boolean>,
    private val exitDineinDialog: MutableState<Boolean>,
    private val navigateToOrderConfirmation: MutableState<Boolean>,
    private val showClearCartConfirmation: MutableState<Boolean>,
    private val dialogText: MutableState<String>,
    private val selectedMenu: MutableState<DineInMenus?>,
    private val selectedOrderItem: MutableState<OrderItem?>,
    private val showAddonIngredientsDialog: MutableState<Boolean>,
    private val uiState: State<UiState>,
    private val listState: LazyListState,
    private val restaurant: DineInRestaurantModel?,
    private val businessId: String?,
    private val orderObject: String?,
    private val screenHeight: Int,
    private val menuIndex: MutableIntState,
    private val baseViewModel: BaseViewModel,
    private val cartTotal: MutableFloatState,
    private val dineLineOrderObj: Order?,
    private val isOrderCreated: MutableState<Boolean>,
    private val favLoading: MutableState<Boolean>
) {

    /**
     * scale multiplies every dp and sp size on this screen. For example, scale 1.5 turns the 16
     * padding into 24.dp and the 20.sp title into 30.sp.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scale: Float) {
        // The dialogs come before the loading check, so they can still appear while the shimmer is
        // shown.
        if (showCancelOrderDialog.value) {
            val onCancelOrder = remember { { dismissCancelOrderDialog(showCancelOrderDialog) } }
            // The lambda is keyed on viewModel so a new view model gets a fresh lambda. Confirming
            // first asks it to cancel, then hides the dialog.
            val onConfirmCancel = remember(viewModel) { { confirmCancelOrder(viewModel, showCancelOrderDialog) } }
            ConfirmationDialog(
                scale,
                title = "Cancel Dine In Order",
                message = "Are you sure you want to cancel this order?",
                onDismiss = onCancelOrder,
                onConfirm = onConfirmCancel
            )
        }

        if (exitDineinDialog.value) {
            val onDismissExitDialog = remember { { dismissExitDialog(exitDineinDialog) } }
            // The keys rebuild the exit lambda whenever the navigator, preferences or view model
            // instance changes.
            val onConfirmExitDialog = remember(navController, myPreferences, viewModel) {
                { exitDineIn(navController, myPreferences, viewModel, navigateToOrderConfirmation) }
            }
            ConfirmationDialog(
                scale,
                message = "Are you sure you want to leave Dine-In?",
                buttonText = "Yes",
                negativeButtonText = "No",
                onDismiss = onDismissExitDialog,
                onConfirm = onConfirmExitDialog
            )
        }

        // The Boolean passed to onClick is ignored; confirming always takes the same clear path.
        if (showClearCartConfirmation.value) {
            CartClearDialog(
                scale,
                title = dialogText.value,
                onDismiss = remember { { dismissClearCart(showClearCartConfirmation) } },
                onClick = remember(scope, myPreferences, appDatabase) {
                    { _: Boolean ->
                        onClearCartConfirmed(scope, myPreferences, selectedMenu, selectedOrderItem, showAddonIngredientsDialog)
                    }
                }
            )
        }

        // The early return skips the list, tabs and basket while loading, but the dialogs above
        // are already composed.
        if (uiState.value.isLoading) {
            RestaurantMenuShimmer(scale)
            return
        }

        Box(modifier = modifier.fillMaxSize()) {
            Column(modifier = modifier.fillMaxSize()) {
                // listState is also handed to the sticky header, so both read the same scroll
                // position.
                LazyColumn(state = listState) {
                    item(key = "Header") {
                        RestaurantHeaderItem(modifier, scale, restaurant, uiState)
                    }
                    // The sticky header adds its entries straight into this list scope. A null
                    // orderObject reaches it as the text "null", because Kotlin's toString on a
                    // null reference returns "null".
                    DineInMenuStickyHeader(
                        listState, modifier, scale, restaurant, navController,
                        businessId.toNonNullString(), orderObject.toString(), exitDineinDialog
                    )
                    // When the menu list is empty, a single "no product" row replaces all category
                    // groups.
                    if (!uiState.value.listOfMenu.isEmpty()) {
                        // Menu items grouped by their category, in first-seen order
                        val menusByCategory = uiState.value.listOfMenu.groupBy { it.category_name }
                        for ((key, value) in menusByCategory) {
                            println("$key = $value")
                            // Each group contributes one title entry and then one lazy item per
                            // menu in that category.
                            DineInMenuGroupTitle(key, modifier, scale)
                            // Each row adds to or takes from the basket kept in myPreferences.
                            items(value.size) { index ->
                                DineInMenuItemsBlock(
                                    value, modifier, scale, myPreferences, restaurant, viewModel,
                                    selectedMenu, selectedOrderItem, showAddonIngredientsDialog
                                )(this, index)
                            }
                        }
                    } else {
                        item {
                            // this@Column passes the outer column scope, and the lazy item scope
                            // is supplied as the receiver.
                            NoProductFoundItem(this@Column, modifier, scale)(this)
                        }
                    }
                    // Bottom space keeps the last rows scrollable above the basket bar.
                    item(key = "Padding") {
                        SpacerItem(modifier, screenHeight, scale)(this)
                    }
                }
            }

            // This column is drawn after the list inside the same Box, so it sits on top of the
            // list's bottom edge.
            Column(modifier = modifier.shadow((2 * scale).dp).align(Alignment.BottomCenter)) {
                // The tab strip appears only when at least one category exists.
                if (uiState.value?.listOfCategory!!.isNotEmpty()) {
                    Row(
                        modifier = modifier.background(white),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The brush stays opaque black over the first 80% of the width and reaches
                        // transparent at the right end; it is handed to fadingEdge for the tab
                        // row.
                        val edgeBrush = Brush.horizontalGradient(0.8f to Color.Black, 1.0f to Color.Transparent)
                        // The tab row takes its selected tab from menuIndex. The empty indicator
                        // and divider lambdas mean no underline or divider line is drawn.
                        ScrollableTabRow(
                            selectedTabIndex = menuIndex.intValue,
                            modifier = modifier.weight(1f).fadingEdge(edgeBrush),
                            containerColor = white,
                            edgePadding = (25 * scale).dp,
                            indicator = {},
                            divider = {}
                        ) {
                            CategoryTabsContent(
                                uiState, modifier, scale, baseViewModel, businessId.toNonNullString(),
                                viewModel, menuIndex
                            )()
                        }
                    }
                }

                // Items with i_delete set are left out of both the badge count and the total. The
                // list is read again on each recomposition.
                val selectedOrderItemList = myPreferences.getSelectedOrderItemList()
                    .filter { orderItem -> !orderItem.i_delete }
                val size = selectedOrderItemList.size
                // Cart total: item price times quantity plus the add-ons of each item
                var total = 0.0f
                for (index in 0 until size) {
                    val orderItem = selectedOrderItemList[index]
                    // For example, with items (price 5, qty 2, one add-on 1 × 2) and (price 3, qty
                    // 1, no add-ons), the first pass gives 10 + 0 + 2 = 12. The second pass gives
                    // 3 + 12 + 0 = 15.
                    val itemTotal = orderItem.price * orderItem.quantity + total
                    val addonTotal = orderItem.order_item_addons?.map { it.price * it.quantity }?.sum() ?: 0f
                    total = addonTotal + itemTotal
                }
                // The total is written into the caller's state while composing, so other readers
                // of cartTotal see the latest basket sum.
                cartTotal.floatValue = total

                // The basket bar appears only for a positive total, so a cart holding only
                // zero-priced items shows no bar.
                if (cartTotal.floatValue > 0.0f) {
                    val verticalPadding = (20 * scale).dp
                    // Only an onlineOrder equal to "no", ignoring case, greys the basket. A null
                    // restaurant or null onlineOrder keeps primaryColor.
                    val basketColor = if (!restaurant?.onlineOrder.equals("no", true)) primaryColor else grey
                    // The same rounded shape is used for both the coloured background and the
                    // clip, so the ripple stays inside the pill.
                    val cornerRadius = (40 * scale).dp
                    // Modifier order matters here. The outer padding leaves a white margin around
                    // the pill, and the click area is clipped to the pill. The inner padding
                    // insets the icon and price from the rounded ends.
                    Box(
                        modifier = modifier
                            .background(white)
                            .fillMaxWidth()
                            .padding(horizontal = (30 * scale).dp, vertical = verticalPadding)
                            .background(basketColor, RoundedCornerShape(cornerRadius))
                            .clip(RoundedCornerShape(cornerRadius))
                            .debounceClickable(800L, !restaurant?.onlineOrder.equals("no", true)) {
                                // The enabled argument above uses the same onlineOrder test as the
                                // colour, so the grey basket is given false.
                                createOrder(dineLineOrderObj, myPreferences, scope, navController, restaurant, isOrderCreated)
                            }
                            .padding(horizontal = verticalPadding)
                    ) {
                        // The badge shows the count of items that are not deleted.
                        BadgedBox(
                            badge = { BadgeBoxContent(size, scale) },
                            modifier = modifier.align(Alignment.CenterStart)
                        ) {
                            BadgeIconContent(modifier, scale)
                        }
                        // With fillMaxWidth the label centres across the whole bar, while the icon
                        // and the price are aligned to the start and end on top of it.
                        CommonTextViewSize16(
                            modifier.fillMaxWidth().padding((14 * scale).dp),
                            "View Basket",
                            18.sp * scale,
                            color = white,
                            fontFamily = gilroySemiFont,
                            textAlign = TextAlign.Center
                        )
                        // Despite its name, this value holds the currency symbol followed by the
                        // formatted total.
                        val currencySymbol = myPreferences.currencySymbol() + cartTotal.floatValue.format()
                        CommonTextViewSize16(
                            modifier.align(Alignment.CenterEnd),
                            currencySymbol,
                            18.sp * scale,
                            color = white,
                            fontFamily = gilroySemiFont
                        )
                    }
                }
            }

            // The favourite-loading overlay is drawn last, so it covers everything else in the
            // Box.
            if (favLoading.value) {
                LoadingUiComponent(scale)
            }
        }
    }

    /**
     * Each dismiss helper only clears its own flag, and the composition drops the dialog on the
     * next pass.
     */
    private fun dismissCancelOrderDialog(showCancelOrderDialog: MutableState<Boolean>) {
        showCancelOrderDialog.value = false
    }

    private fun dismissExitDialog(exitDineinDialog: MutableState<Boolean>) {
        exitDineinDialog.value = false
    }

    private fun dismissClearCart(showClearCartConfirmation: MutableState<Boolean>) {
        showClearCartConfirmation.value = false
    }

    /**
     * The dialog is hidden right after cancelOrder returns; nothing here waits for the cancel to
     * finish.
     */
    private fun confirmCancelOrder(viewModel: DineInMenuViewModel, showCancelOrderDialog: MutableState<Boolean>) {
        viewModel.cancelOrder()
        showCancelOrderDialog.value = false
    }

    /**
     * navigateToOrderConfirmation is passed as autoNavigate, so popBackWithClear can decide
     * through it whether to go on to order confirmation.
     */
    private fun exitDineIn(navController: NavController?, myPreferences: MyPreferences, viewModel: DineInMenuViewModel, navigateToOrderConfirmation: MutableState<Boolean>) {
        popBackWithClear(
            preferences = myPreferences,
            navController = navController,
            viewModel = viewModel,
            autoNavigate = navigateToOrderConfirmation
        )
    }

    /**
     * The coroutine empties the stored basket and clears the selected order item. It reopens the
     * add-on dialog only when a menu is still selected. For example, if a menu was picked before
     * the clear-cart prompt, its add-on dialog opens against an empty basket.
     */
    private fun onClearCartConfirmed(scope: CoroutineScope, myPreferences: MyPreferences, selectedMenu: MutableState<DineInMenus?>, selectedOrderItem: MutableState<OrderItem?>, showAddonIngredientsDialog: MutableState<Boolean>) {
        scope.launch {
            myPreferences.setSelectedOrderItemList(ArrayList())
            selectedOrderItem.value = null
            showAddonIngredientsDialog.value = selectedMenu.value != null
        }
    }

    private fun createOrder(
        dineLineOrderObj: Order?,
        myPreferences: MyPreferences,
        scope: CoroutineScope,
        navController: NavController?,
        restaurant: DineInRestaurantModel?,
        isOrderCreated: MutableState<Boolean>
    ) {
        // A new Order built here is not stored back into dineLineOrderObj. When the ref already
        // holds an order, each call appends the stored items to a fresh copy of that order.
        var order = dineLineOrderObj?.let { Gson().fromJson(Gson().toJson(it), Order::class.java) }
        // With no existing dine-in order, a new Order starts with an empty item list.
        if (order == null) {
            order = Order(order_items = ArrayList())
        }
        // Every stored item is appended here, including those with i_delete set, which the cart
        // total leaves out.
        val selectedOrderItemList = myPreferences.getSelectedOrderItemList()
        for (index in 0 until selectedOrderItemList.size) {
            // If the copied order carries null order_items, the safe call skips each add.
            order.order_items?.add(selectedOrderItemList[index])
        }

        // Uri.encode makes the JSON usable as a navigation route argument, where characters such
        // as slashes and braces would otherwise break the route.
        val encodedOrder = Uri.encode(Gson().toJson(order))
        Log.e("TAG", "createOrder: ORDER1  " + Gson().toJson(order))
        // The launch runs in the caller's scope, so the navigation is tied to that scope's
        // lifetime.
        scope.launch {
            // isOrderCreated is set before navigating to whether the table's order exists, so the
            // basket route opens with it (the basket offers vouchers only before an order exists).
            isOrderCreated.value = viewModel.createdOrder.value != null
            // The effect is invoked with the coroutine scope as its argument, after isOrderCreated
            // has been updated.
            NavigateToBasketEffect(navController, myPreferences, restaurant, encodedOrder, isOrderCreated)(this)
        }.invokeOnCompletion { }
    }

}
