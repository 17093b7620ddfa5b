/*
 * Shows the order history screen as a two-page pager of ongoing and past orders, with a pair of
 * tab buttons that move the pager, and runs the reorder flow for a past order. The loading flag,
 * the reorder flag and the selected order are held in MutableState objects that are handed to each
 * pager page, so writes made there are seen by the main composable. A reorder click checks the
 * restaurant, asks before replacing a non-empty basket and asks the view model for the order's
 * items. The observed reorder response then drives the loader, an error toast or AddItemToCart,
 * which writes the items on the IO dispatcher and then navigates to the restaurant menu.
 */
package com.alvarix.ui.order_history

import android.util.Log
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.compose_collapsing_app_bar.toDp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.FetchCartItems
import com.alvarix.model.OrderHistory
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartClearDialog
import com.alvarix.ui.online_basket.RestaurantCloseDialog
import com.alvarix.ui.theme.gilroyBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.montserratRegularFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.showCustomToast
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Status

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.OrderHistoryTab(
    modifier: Modifier = Modifier,
    animatedVisibilityScope: AnimatedVisibilityScope,
    navController: NavController? = null,
    baseViewModel: BaseViewModel,
) {

    // The page count lambda fixes the pager at two pages, index 0 for ongoing orders and index 1
    // for past orders.
    val pagerState = rememberPagerState(pageCount = { 2 })
    // derivedStateOf means readers recompose only when this boolean flips, not on every read of
    // the pager state.
    val isFirstTab by remember { derivedStateOf { pagerState.currentPage == 0 } }
    val isSecondTab by remember { derivedStateOf { pagerState.currentPage == 1 } }
    val context = LocalContext.current
    // Kept as a MutableState object rather than only a delegate, because the object itself is
    // passed to the pager page; isReorderClicked reads and writes the same state.
    val reOrderItem = remember { mutableStateOf(false) }
    var isReorderClicked by reOrderItem
    var isOpen by remember { mutableStateOf(false) }
    // Starts as an empty OrderHistory, so selectedOrder.restaurant is null until a page stores a
    // real order, and a reorder click then does nothing.
    val selectedOrderState = remember { mutableStateOf(OrderHistory()) }
    var selectedOrder by selectedOrderState
    val myPreferences = MyApp.ourInstance.myPreferences
    var addToCart by remember { mutableStateOf(false) }
    var restaurantStatus by remember { mutableStateOf(false) }
    var showClearCartConfirmation by remember { mutableStateOf(false) }
    var cartItemsList by remember { mutableStateOf((emptyList<FetchCartItems>())) }
    // Passed as an object to the pager page for the same reason as reOrderItem; isLoading below
    // also controls the full-screen loader.
    val isLoadingState = remember { mutableStateOf(false) }
    var isLoading by isLoadingState
    var isReorderApiCall by remember { mutableStateOf(false) }
    var dialogTitle by remember { mutableStateOf("") }
    var dialogText by remember { mutableStateOf("") }
    val coroutineScope = rememberCoroutineScope()
    // observeAsState yields null until the LiveData holds a value, which the check below guards
    // against.
    val reorderResponse by baseViewModel.reorder.observeAsState()
    val appDatabase = MyApp.appdataBase()


    // Gated by isReorderApiCall so a response is handled only while a request started on this
    // screen is pending; success and error both clear the flag, so later recompositions skip this
    // block.
    if (isReorderApiCall && reorderResponse != null) {
        when (reorderResponse?.status) {
            Status.LOADING -> {
                isLoading = true
            }
            Status.SUCCESS -> {
                isLoading = false
                isReorderApiCall = false
                // A null data field becomes an empty list; addToCart is still set, so
                // AddItemToCart runs with no items.
                cartItemsList = reorderResponse?.data ?: arrayListOf()
                addToCart = true
            }

            Status.ERROR -> {
                isLoading = false
                isReorderApiCall = false
                // toNonNullString keeps the toast from receiving a null message.
                LocalContext.current.showCustomToast(reorderResponse?.message.toNonNullString())
            }

            else -> {}
        }
    }
    // Reorder: check that the restaurant takes online orders, then ask before replacing a non-empty basket
    if (isReorderClicked) {
        // When the selected order has no restaurant, no dialog or request follows; only the flag
        // below is reset.
        val restaurantCheck = selectedOrder.restaurant
        if (restaurantCheck != null) {
            // Any value other than "no" in any letter case counts as taking online orders,
            // including an empty string.
            if (!restaurantCheck.online_order.equals("no", ignoreCase = true)) {
                // All three must match to show the closed dialog. For example, delivery "no",
                // pickup "no" and status "open" fail the last test, so the flow goes on to the
                // basket check.
                if (restaurantCheck.restaurant_delivery.equals("no", ignoreCase = true) && restaurantCheck.restaurant_pickup.equals("no", ignoreCase = true) &&
                    restaurantCheck.restaurant_status.equals("close", ignoreCase = true)
                ) {
                    dialogTitle = "Unfortunately, ${restaurantCheck.restaurant_name} is currently not accepting online orders"
                    dialogText = ""
                    restaurantStatus = true
                } else {
                    // The basket query runs on the IO dispatcher inside a coroutine, so the dialog
                    // or request follows a later recomposition, after the flag below has already
                    // been cleared.
                    coroutineScope.launch {
                        val hasCartItems = withContext(Dispatchers.IO) {
                            hasCartItems(appDatabase)
                        }
                        if (hasCartItems) {
                            dialogTitle = "Start new basket?"
                            dialogText =
                                "You currently have items in your basket. Do you wish to clear the current order and start a new order?"
                            showClearCartConfirmation = true
                        } else {
                            // Fetches the items of the chosen past order by its id; the result
                            // comes back through baseViewModel.reorder and the block above.
                            baseViewModel.callOnlineGetCartItems(selectedOrder.id.toString())
                            isReorderApiCall = true
                            isLoading = true
                        }
                    }
                }
            } else {
                dialogTitle = "Unfortunately, ${restaurantCheck.restaurant_name} is currently not accepting online orders"
                dialogText = ""
                restaurantStatus = true
            }
        }
        // Cleared in the same composition so one click runs the checks once instead of on every
        // recomposition.
        isReorderClicked = false
    }
    // AddItemToCart stays composed only while addToCart is true; its callback sets it back to
    // false once the items are written.
    if (addToCart) {
        AddItemToCart(
            orderHistory = cartItemsList,
            appDatabase = MyApp.appdataBase(),
            itemAdded = {
                Log.e("TAG", "OrderHistory: ${Gson().toJson(MyApp.ourInstance.myPreferences.orderRestaurant)}")
                navController?.navigate(NavigationItem.RESTAURANT_MENU.route + "/" + selectedOrder.restaurant?.id.toString()) {
                    // Removing ORDER_HISTORY and everything above it, inclusive, means Back from
                    // the menu does not return to this screen.
                    popUpTo(NavigationItem.ORDER_HISTORY.route) {
                        inclusive = true
                    }
                }
                addToCart = false
            },
        )
    }

    // The scale factor from WithDesignScale sizes the dialogs, tab buttons and loader inside this
    // block.
    WithDesignScale { scale ->
        if (restaurantStatus) {
            // Shown when the restaurant does not take online orders or is closed for both delivery
            // and pickup; dialogTitle holds the restaurant name message.
            RestaurantCloseDialog(
                scale,
                message = dialogTitle,
                buttonText = "Continue",
                iconRes = R.drawable.ic_basket,
                onDismiss = { restaurantStatus = false },
                onConfirm = {
                    // Confirming clears the text and title and hides the dialog.
                    dialogText = ""
                    dialogTitle = ""
                    restaurantStatus = false
                },
            )
        }
        // Shown when the local basket already has items. Its title parameter receives dialogText,
        // which holds the longer question.
        if (showClearCartConfirmation) {
            CartClearDialog(
                scale,
                title = dialogText,
                buttonText = "Continue",
                icon = R.drawable.ic_basket_primary,
                onDismiss = { showClearCartConfirmation = false },
                onClick = {
                    // The stored order restaurant and the basket are cleared before the past
                    // order's items are fetched; the response block above then adds them.
                    dialogText = ""
                    dialogTitle = ""
                    myPreferences.deleteOrderRestaurant()
                    coroutineScope.launch(Dispatchers.IO) { clearCartDatabase() }
                    baseViewModel.callOnlineGetCartItems(selectedOrder.id.toString())
                    isReorderApiCall = true
                },
            )
        }
        // clip = false lets children draw outside the box's bounds instead of being cut off at its
        // edges.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { clip = false }
        ) {
            AnimatedScreenBackground()
            Column(modifier = modifier.fillMaxSize()) {
                Spacer(modifier = modifier.height(16.dp))
                // Tab row: ongoing and past orders; a tap moves the pager below.
                Row(
                    modifier = modifier
                        .padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 16.dp)
                        .fillMaxWidth()
                ) {
                    // Each button takes weight 1f, so the two share the row's width equally, minus
                    // the 20-unit margin between them.
                    OrderHistoryTabButton(scale, modifier.weight(1f), "Ongoing Orders", isFirstTab) {
                        coroutineScope.launch { scrollPagerToFirst(pagerState) }
                    }
                    MarginHorizontal(20, scale)
                    OrderHistoryTabButton(scale, modifier.weight(1f), "Past Orders", isSecondTab) {
                        coroutineScope.launch { scrollPagerToSecond(pagerState) }
                    }
                }
                // Each page is built by OrderHistoryTabPage and invoked with the pager scope and
                // page index. navController must be non-null here; the !! throws otherwise.
                HorizontalPager(state = pagerState, modifier = modifier.weight(1f)) { page ->
                    OrderHistoryTabPage(navController!!, scale, isLoadingState, reOrderItem, selectedOrderState)(this, page)
                }
                // Leave room for the bottom navigation bar
                Spacer(modifier = modifier.height((context as MainActivity).bottomNavigationHeight.toDp()))
            }
            // Drawn last inside the Box, so the loader sits over the tabs and pages while a
            // request is running.
            if (isLoading) {
                LoadingUiComponent(scale)
            }
        }
    }
}

/**
 * One tab of the order history: the selected tab is primary with white text, the other white with
 * primary text.
 */
@Composable
private fun OrderHistoryTabButton(
    scale: Float,
    modifier: Modifier,
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // Height and vertical padding both follow the scale; for example, scale 1.2 gives 50 × 1.2 =
    // 60dp height and 14 × 1.2 = 16.8dp padding.
    Box(
        modifier = modifier
            .height(50.dp * scale)
            .background(if (isSelected) primaryColor else white, CircleShape)
            .debounceClickable(onClick = onClick)
            .padding(vertical = 14.dp * scale),
        contentAlignment = Alignment.Center
    ) {
        // Text size and line height scale too, so 14sp over 21sp becomes 16.8sp over 25.2sp at
        // scale 1.2.
        CommonTextViewSize14(
            text = text,
            fontSize = 14.sp * scale,
            fontWeight = FontWeight(600),
            color = if (isSelected) white else primaryColor,
            lineHeight = 21.sp * scale,
            fontFamily = gilroySemiFont,
        )
    }
}

/**
 * Only the message scales. For example, scale 1.2 gives 16 × 1.2 = 19.2sp, while the
 * title stays at 26sp.
 */
@Composable
fun EmptyOrderListView(
    scale: Float,
    modifier: Modifier = Modifier,
    title: String = "",
    message: String = "",
) {
    // The caller's modifier is applied to this Box and again to the Column, Image and Spacers, so
    // anything passed in, such as padding, is applied at each of those levels.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = modifier.padding(horizontal = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image is fixed at 200dp and is not scaled.
            Image(
                painter = painterResource(R.drawable.ic_empty_history),
                contentDescription = null,
                modifier = modifier.size(200.dp),
            )
            Spacer(modifier = modifier.height(40.dp))
            CommonTextViewSize24(
                text = title,
                fontSize = 26.sp,
                fontWeight = FontWeight(900),
                color = mateBlack,
                fontFamily = gilroyBoldFont,
            )
            Spacer(modifier = modifier.height(10.dp))
            CommonTextViewSize16(
                modifier = Modifier,
                text = message,
                fontSize = 16.sp * scale,
                color = grey8f8f8a,
                fontFamily = montserratRegularFont,
            )
        }
    }
}

/**
 * Replaces the basket with a past order. The basket is emptied first, then each line with
 * total_price above zero is inserted and the order's restaurant saved.
 */
@Composable
fun AddItemToCart(
    orderHistory: OrderHistory,
    appDatabase: AppDatabase?,
    itemAdded: (res: Boolean) -> Unit,
) {
    // Passed to insertCartItem, and its value after the loop is what itemAdded receives; it stays
    // false when no line qualifies.
    val isItemAdded = remember { mutableStateOf(false) }
    val cartItems = ArrayList<CartItem>()
    // Keyed on orderHistory, so the copy runs once per order passed in and runs again if a
    // different order arrives.
    LaunchedEffect(orderHistory) {
        try {
            withContext(Dispatchers.IO) {
                if (appDatabase != null) {
                    // With a null database the basket is not cleared, but each qualifying line is
                    // still handed to insertCartItem with a null database.
                    clearCartItems(appDatabase)
                }
            }
            // A null cart_view counts as no items, so itemAdded is still called.
            for (cart in orderHistory.cart_view.orEmpty()) {
                // Lines priced at zero are skipped. For example, an order with lines at 4.5 and
                // 0.0 inserts only the first.
                if (cart.total_price > 0.0f) {
                    val cartItem = CartItem()
                    cartItem.menu_id = cart.menu_id
                    cartItem.addon_name = cart.subaddons_name
                    cartItem.menu_name = cart.menu_name
                    cartItem.res_id = cart.restaurant_id
                    cartItem.menu_price = cart.menu_price
                    cartItem.quantity = cart.quantity
                    cartItem.total = cart.total_price
                    cartItem.image_url = cart.menu_image
                    // A missing menu leaves product_day and product_order_type null on the cart
                    // item.
                    cartItem.product_day = cart.menu?.product_day
                    cartItem.product_order_type = cart.menu?.product_order_type
                    // Without restaurant_menu, menu_type keeps the default value from CartItem.
                    cart.restaurant_menu?.let {
                        cartItem.menu_type = it.menu_type
                    }
                    cartItems.add(cartItem)
                    // Each line is written in its own switch to the IO dispatcher, so the lines
                    // are inserted one after another in the order's sequence.
                    withContext(Dispatchers.IO) {
                        insertCartItem(appDatabase, cartItem, orderHistory, isItemAdded)
                    }
                }
            }
            // Runs back on the effect's dispatcher after all inserts; an exception in any step
            // skips this call.
            itemAdded(isItemAdded.value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Replaces the basket with the fetched items of a past order, then reports true. If that throws,
 * the catch swallows it and itemAdded is not called.
 */
@Composable
fun AddItemToCart(
    orderHistory: List<FetchCartItems>,
    appDatabase: AppDatabase?,
    itemAdded: (res: Boolean) -> Unit,
) {
    // Set only after the write succeeds; it is not read anywhere shown, and the callback receives
    // a literal true.
    var isItemAdded by remember { mutableStateOf(false) }
    // A new list from each successful response restarts the effect, so a second reorder writes its
    // own items.
    LaunchedEffect(orderHistory) {
        try {
            withContext(Dispatchers.IO) {
                if (appDatabase != null) {
                    // The database write runs on the IO dispatcher; with a null database nothing
                    // is written, but itemAdded(true) is still called.
                    addCartItems(appDatabase, orderHistory)
                }
            }
            isItemAdded = true
            // In OrderHistoryTab this callback navigates to the restaurant menu and then resets
            // addToCart.
            itemAdded(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
