/*
 * Shows the receipt for one order. On first composition it asks the view model to load the order
 * by orderId, and copies each successful trackOrder result into remembered state. That state goes
 * to OrderReceiptScreenContent as MutableState objects, so the content writes flags and this
 * function reacts on the next recomposition. Reordering starts when the content sets reOrderItem.
 * The restaurant's ordering settings are checked first, then the local cart. The outcome is a
 * dialog, a clear-basket prompt, or AddItemToCart followed by navigation to that restaurant's
 * menu.
 */
package com.alvarix.ui.order_receipt

import android.util.Log
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.OrderDetail
import com.alvarix.ui.add_review.WriteReviewScreen
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.order_history.AddItemToCart
import com.alvarix.ui.track_order.toOrderHistory
import com.alvarix.utils.currencySymbol
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Status

/**
 * WriteReviewScreen is composed with navController!!, so showing the review requires a non-null
 * navController.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.OrderReceiptScreen(
    modifier: Modifier = Modifier,
    animatedVisibilityScope: AnimatedVisibilityScope,
    navController: NavController? = null,
    baseViewModel: BaseViewModel = hiltViewModel(),
    orderId: String = "",
) {

    // Guards reading trackOrder. It is set only after callTrackOrder is issued and cleared on
    // SUCCESS or ERROR, so later emissions are ignored until it is set again.
    var fetchOrderDetails = remember { mutableStateOf(false) }
    val showWriteReview = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    val orderDetail = remember { mutableStateOf(OrderDetail()) }
    val myPreferences = MyApp.ourInstance.myPreferences
    val currencySymbol = myPreferences.currencySymbol()
    // Each new value emitted by the LiveData recomposes this function, which is how the status
    // check below sees updates.
    val trackOrder by baseViewModel.trackOrder.observeAsState()

    val scope = rememberCoroutineScope()
    val hasCheckedOnline = remember { mutableStateOf(false) }
    val cartView = orderDetail.value.cart_view
    // Stays null until an order with at least one cart entry has loaded.
    val image_url = cartView?.firstOrNull()?.restaurant?.image_url
    val painter = rememberAsyncImagePainter(image_url)
    // Passed to the content as isShowCartItem, while showDialogState is what the content receives
    // as showRestaurantCloseDialog.
    val showRestaurantCloseDialog = remember { mutableStateOf(false) }
    val showDialogState = remember { mutableStateOf(false) }
    var showClearCartConfirmation = remember { mutableStateOf(false) }
    val addToCart = remember { mutableStateOf(false) }
    val dialogTitle = remember { mutableStateOf("") }
    val dialogText = remember { mutableStateOf("") }
    // Passed to the content as isMapTouched.
    val showCartDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current

    val database = MyApp.appdataBase()

    val mapStyle: MapStyleOptions = remember {
        MapStyleOptions.loadRawResourceStyle(MyApp.context, R.raw.map_style)
    }
    // Set to true by the content through reOrderItem. The checks run during composition and the
    // flag is reset at the end, so each request is evaluated once. With no restaurant on the first
    // cart entry, only the reset happens.
    if (hasCheckedOnline.value) {
        if (orderDetail.value.cart_view?.firstOrNull()?.restaurant != null) {
            // Comparisons ignore case, so "NO" counts as "no" and blocks the reorder with the
            // dialog.
            if (orderDetail.value.cart_view?.get(0)?.restaurant!!.online_order.equals("no", true)) {
                dialogTitle.value =
                    "Unfortunately, ${orderDetail.value.cart_view?.get(0)?.restaurant!!.restaurant_name} is currently not accepting online orders"
                dialogText.value = ""
                showDialogState.value = true
            } else if (orderDetail.value.cart_view?.get(0)?.restaurant!!.restaurant_delivery.equals(
                    "no",
                    true
                ) && orderDetail.value.cart_view?.get(0)?.restaurant!!.restaurant_pickup.equals(
                    "no",
                    true
                ) && orderDetail.value.cart_view?.get(0)?.restaurant!!.restaurant_status.equals(
                    "close",
                    true
                )
            ) {
                dialogTitle.value =
                    "Unfortunately, ${orderDetail.value.cart_view?.get(0)?.restaurant!!.restaurant_name} is currently not accepting online orders"
                dialogText.value = ""
                showDialogState.value = true
            } else {
                // The database query runs on the IO dispatcher, and the state writes after it
                // resume in the composition's coroutine scope.
                scope.launch {
                    val hasCartItems = withContext(Dispatchers.IO) {
                        HasCartItemsSuspend(database)()
                    }
                    // Existing cart items need confirmation before being replaced. An empty cart
                    // goes straight to adding the items.
                    if (hasCartItems) {
                        dialogTitle.value = "Start new basket?"
                        dialogText.value =
                            "You currently have items in your basket. Do you wish to clear the current order and start a new order?"
                        showClearCartConfirmation.value = true
                    } else {
                        addToCart.value = true
                    }
                }
            }
        }
        // Resetting here does not cancel a coroutine already launched above, which still updates
        // the dialog or addToCart flags when it finishes.
        hasCheckedOnline.value = false
    }
    if (addToCart.value) {
        // Converts the loaded order to order-history form and adds it to the cart. Its callback
        // then opens the menu of the first cart entry's restaurant.
        AddItemToCart(
            orderDetail.value.toOrderHistory(),
            MyApp.appdataBase(),
            {
                Log.e("TAG", "OrderHistory: " + Gson().toJson(MyApp.ourInstance.myPreferences.orderRestaurant))
                navController?.apply {
                    navigate(NavigationItem.RESTAURANT_MENU.route + "/${orderDetail.value.cart_view?.get(0)?.restaurant?.id}") {
                        // Removes the receipt from the back stack, so going back from the menu
                        // does not return here.
                        popUpTo(NavigationItem.RECEIPT.route) {
                            inclusive = true
                        }
                    }
                }
            },
        )
    }
    if (showWriteReview.value) {
        WriteReviewScreen(
            navController = navController!!,
            orderDetail = orderDetail.value,
            onDismiss = { showWriteReview.value = false },
        )
    }
    // Keyed on Unit, so the request is made once each time the screen enters composition.
    LaunchedEffect(Unit) {
        baseViewModel.callTrackOrder(orderId)
        fetchOrderDetails.value = true
    }
    if (fetchOrderDetails.value) {
        // A null trackOrder gives a null status and hits the empty branch, leaving the guard set.
        when (trackOrder?.status) {
            Status.ERROR -> {
                fetchOrderDetails.value = false
                isLoading.value = false
            }

            Status.SUCCESS -> {
                // A successful result without data leaves orderDetail unchanged.
                trackOrder!!.data?.let { orderDetail.value = it }
                isLoading.value = false
                fetchOrderDetails.value = false
            }

            Status.LOADING -> {
                // The guard stays set, so the later SUCCESS or ERROR is still processed.
                isLoading.value = true
            }

            else -> {}
        }
    }

    // using design responsive to scale app UI
    WithDesignScale {
        // Builds the content with this screen's state, then invokes the returned value with
        // WithDesignScale's lambda parameter.
        OrderReceiptScreenContent(
            myPreferences = myPreferences,
            scope = scope,
            showRestaurantCloseDialog = showDialogState,
            dialogText = dialogText,
            dialogTitle = dialogTitle,
            showClearCartConfirmation = showClearCartConfirmation,
            addToCart = addToCart,
            modifier = modifier,
            navController = navController,
            painter = painter,
            currency = currencySymbol,
            loading = isLoading,
            isMapTouched = showCartDialog,
            orderDetail = orderDetail,
            isShowCartItem = showRestaurantCloseDialog,
            showReviewScreen = showWriteReview,
            reOrderItem = hasCheckedOnline,
        )(it)
    }
}
