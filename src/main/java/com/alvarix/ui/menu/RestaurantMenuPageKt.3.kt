package com.alvarix.ui.menu

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.AllOffers
import com.alvarix.model.Menu
import com.alvarix.model.OrderHistory
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantVoucher
import com.alvarix.model.TimeSlotResponse
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.booking.TableBookingPage1
import com.alvarix.ui.business_information.BusinessInformationScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.home.HomePageViewModel
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.online_basket.validateRestaurantOpeningAndClosing
import com.alvarix.ui.theme.CreamFFF6EB
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.currentDate
import com.alvarix.utils.format
import com.alvarix.utils.formatDate
import com.alvarix.utils.showCustomToast
import com.google.gson.Gson
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resource.Status
import org.koin.androidx.compose.koinViewModel

private const val TAG = "RestaurantMenu"

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RestaurantMenuPage(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    baseViewModel: BaseViewModel,
    restaurantId: String = "",
    cartViewModel: CartViewModel? = koinViewModel(),
    homePageViewModel: HomePageViewModel = koinViewModel()
) {
    val myPreferences = MyApp.ourInstance.myPreferences
    val database = MyApp.appdataBase()

    val menuCategories = remember { mutableStateListOf<Any?>() }
    val displayedCategories = remember { mutableStateListOf<Any?>() }
    val basketItems = remember { mutableStateListOf<Any?>() }
    val popupForCompleteUpdate by homePageViewModel.popupForCompleteUpdate.observeAsState(false)
    val popularItems = remember { mutableStateListOf<Any?>() }
    val menuItems = remember { mutableStateListOf<Menu>() }
    var restaurant by rememberSaveable { mutableStateOf(Restaurant()) }
    var selectOption by remember { mutableIntStateOf(0) }
    var selectedCategoryIndex by remember { mutableIntStateOf(0) }
    var showSearchBar by remember { mutableStateOf(false) }
    var loyaltyVoucherAdded by remember { mutableStateOf(false) }
    var searchQuery by remember { mutableStateOf("") }
    var addToCartClicked by remember { mutableStateOf(false) }
    var removeFromCartClicked by remember { mutableStateOf(false) }
    var showItemDetail by remember { mutableStateOf(false) }
    var showOrderTypeSheet by remember { mutableStateOf(false) }
    var showClearCartConfirmation by remember { mutableStateOf(false) }
    var showRestaurantInfo by remember { mutableStateOf(false) }
    var isCartUpdating by remember { mutableStateOf(false) }
    // Saveable, so it survives configuration changes. It stays true until the time slots finish or
    // the detail request fails.
    var showLoader by rememberSaveable { mutableStateOf(true) }
    val pendingMenu = remember { mutableStateOf(null) }
    var showVoucherDialog by remember { mutableStateOf(false) }
    var favouriteInProgress by remember { mutableStateOf(false) }
    var callFavourite by remember { mutableStateOf(false) }
    var selectedMenu by remember { mutableStateOf(Menu()) }
    var selectedCategoryName by remember { mutableStateOf("") }
    var alertMessage by remember { mutableStateOf("") }
    val cartCountState = remember { mutableIntStateOf(0) }
    // Delegates to cartCountState so that updateCheckout writes to the same state this screen
    // reads.
    var cartCount by cartCountState
    val cartTotal = remember { mutableFloatStateOf(0f) }
    var callOffers by remember { mutableStateOf(false) }
    var showOffersSheet by remember { mutableStateOf(false) }
    var showFavouriteLoader by remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val context = LocalContext.current
    var showLoginSheet by remember { mutableStateOf(false) }
    var showCartSheet by remember { mutableStateOf(false) }
    var callLastOrderApi by remember { mutableStateOf(false) }
    var callDeleteCartApi by remember { mutableStateOf(false) }
    var deleteCartMessage by remember { mutableStateOf("") }
    val lastOrderResponce by homePageViewModel.getOrder.observeAsState()
    val listOfOrder = remember { mutableStateListOf<OrderHistory>() }
    var isSearchActive by remember { mutableStateOf(false) }
    rememberPagerState(pageCount = { listOfOrder.size })
    val scope = rememberCoroutineScope()
    var callTimeSlots by remember { mutableStateOf(false) }
    var showValidation by remember { mutableStateOf(false) }
    var isRestaurantOpen by remember { mutableStateOf(false) }
    var isPreOrder by remember { mutableStateOf(false) }
    var orderType by rememberSaveable { mutableStateOf("") }
    var isOrderingAvailable by remember { mutableStateOf(true) }
    var timeSlotResponse by remember { mutableStateOf<TimeSlotResponse?>(null) }
    val allOffersResponse by baseViewModel.allOffers.observeAsState()
    var showTableBooking by remember { mutableStateOf(false) }
    var callDetails by remember { mutableStateOf(false) }
    var callRestaurantsDetail by remember { mutableStateOf(false) }
    var showBusinessInformation by remember { mutableStateOf(false) }
    val vouchers = remember { mutableStateListOf<RestaurantVoucher>() }
    val voucherPagerState = rememberPagerState(pageCount = { vouchers.size })
    var allOffers by remember { mutableStateOf<AllOffers?>(null) }
    var lastScrollIndex by remember { mutableIntStateOf(0) }
    var headerMode by remember { mutableStateOf(HeaderMode.LOCATION) }
    val activity = context as? Activity
    val screenHeight = LocalConfiguration.current.screenHeightDp
    val isScrollingUp by remember { derivedStateOf { listState.firstVisibleItemIndex <= lastScrollIndex } }

    // Enabled is fixed at true, so system back is always consumed here. It resets the header and
    // search and does not pop the screen.
    BackHandler(true) {
        headerMode = HeaderMode.LOCATION
        searchQuery = ""
        isSearchActive = false
    }

    if (showTableBooking) {
        TableBookingPage1(
            navController = navController,
            restaurantId = restaurant.id.toString(),
            restaurantName = restaurant.restaurant_name,
            userName = myPreferences.loggedInUser?.first_name.toNonNullString(),
            userEmail = myPreferences.loggedInUser?.username.toNonNullString(),
            userPhone = myPreferences.loggedInUser?.phone_number.toNonNullString(),
            noOfGuest = restaurant.no_of_guest,
            onDismiss = { showTableBooking = false }
        )
    }
    if (showBusinessInformation) {
        // Requires a non-null navController; the default null would throw here.
        BusinessInformationScreen(
            navController = navController!!,
            restaurant = restaurant,
            onBackClick = { showBusinessInformation = false }
        )
    }

    if (callTimeSlots) {
        val timeSlots by baseViewModel.timeSlots.observeAsState()
        // The key is constant, but this block leaves composition when callTimeSlots clears.
        // Setting the flag again re-enters it and sends a new request.
        LaunchedEffect(true) {
            baseViewModel.getTimeSlots(restaurant.id.toString(), currentDate("yyyy-MM-dd"))
        }
        if (timeSlots != null) {
            // LOADING keeps waiting. Every other status clears the flag and hides the loader, so
            // the spinner also goes away on failure. SUCCESS with null data leaves showValidation
            // false, so the opening checks never run.
            when (timeSlots?.status) {
                Status.LOADING -> {}
                Status.SUCCESS -> {
                    if (timeSlots?.data != null) {
                        timeSlotResponse = timeSlots?.data
                        showValidation = true
                    }
                    callTimeSlots = false
                    showLoader = false
                }

                Status.ERROR -> {
                    callTimeSlots = false
                    showLoader = false
                    Log.e("TAG", "RestaurantMenuPage: ${timeSlots?.message}")
                }

                else -> {
                    callTimeSlots = false
                    showLoader = false
                }
            }
        }
    }

    // Runs once per time-slot response because the callback clears showValidation. An open
    // restaurant selects option 0 and a closed one option 1; both values reload the menu below
    // with the new orderType.
    if (showValidation && timeSlotResponse != null) {
        validateRestaurantOpeningAndClosing(
            restaurant,
            timeSlotResponse!!
        ) { isOpen, type, isPreOrderAllowed, isAvailable ->
            isRestaurantOpen = isOpen
            isPreOrder = isPreOrderAllowed
            orderType = type
            selectOption = if (isOpen) 0 else 1
            isOrderingAvailable = isAvailable
            showValidation = false
        }
    }

    // Keep the selected category in step with the scrolled list
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }.collect { index ->
            selectedCategoryIndex = index
            lastScrollIndex = index
        }
    }

    // The socket lives as long as this screen is composed.
    DisposableEffect(Unit) {
        onDispose { homePageViewModel.disconnectSocket() }
    }

    LaunchedEffect(Unit) {
        homePageViewModel.listenOrderUpdates(listOfOrder)
    }

    // Collecting the lifecycle state restarts the effect below on every change; RESUMED covers
    // both first display and returning from the background.
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()
    var shouldRefreshOrders by remember { mutableStateOf(false) }

    // Refresh data when coming back to foreground
    LaunchedEffect(lifecycleState) {
        if (lifecycleState == Lifecycle.State.RESUMED) {
            // Check for app updates
            if (activity != null) {
                homePageViewModel.checkAppUpdate(activity)
            }

            // Set flag to refresh orders if user is logged in
            if (myPreferences.loggedInUser != null) {
                // Only positive user ids trigger the order refresh.
                if (myPreferences.loggedInUser?.id!! > 0) {
                    shouldRefreshOrders = true
                }
            }
        }
    }

    // Trigger a refresh whenever shouldRefreshOrders changes to true
    LaunchedEffect(shouldRefreshOrders) {
        if (shouldRefreshOrders) {
            homePageViewModel.callGetLastOrders("1", "1", myPreferences.loggedInUser?.id.toString())
            shouldRefreshOrders = false
        }
    }

    // Only the newest order (index 0) is considered, and the banner list holds at most one entry.
    // Null data, an empty history, ERROR, or a newest order not in an active status all empty the
    // list. LOADING and a null response leave it unchanged.
    LaunchedEffect(lastOrderResponce) {
        when (lastOrderResponce?.status) {
            Status.SUCCESS -> {
                if (lastOrderResponce?.data != null) {
                    if (!lastOrderResponce?.data?.orderhistory.isNullOrEmpty()) {
                        val history = lastOrderResponce?.data?.orderhistory?.get(0)!!
                        // If the newest order is the one saved as the last order, the saved copy
                        // is removed and the cart badge is reset to zero.
                        if (myPreferences.lastOrderId.toNonNullString() != "" &&
                            history.id.toString() == myPreferences.lastOrderId
                        ) {
                            scope.launch {
                                myPreferences.deleteLastOrder()
                                cartCount = 0
                            }
                        }
                        // The banner is rebuilt only after the stored last order has been cleared.
                        // The active statuses are pending, accepted, waiting and driver accepted,
                        // compared ignoring case.
                        if (myPreferences.isLastOrderCleared) {
                            if (!history.status.equals("pending", true) &&
                                !history.status.equals("accepted", true) &&
                                !history.status.equals("waiting", true) &&
                                !history.status.equals("driver accepted", true)
                            ) {
                                listOfOrder.clear()
                            } else {
                                val order = OrderHistory()
                                order.id = history.id
                                // order_number holds the restaurant name, falling back to the
                                // stored order restaurant when the history has none.
                                order.order_number = (if (history.restaurant != null) {
                                    history.restaurant?.restaurant_name
                                } else {
                                    myPreferences.orderRestaurant?.restaurant_name
                                }).toNonNullString()
                                // The first promotion image is preferred; otherwise the logo of
                                // the restaurant shown on this screen is used.
                                val promotionImage = if (history.restaurant?.promotions != null) {
                                    if (history.restaurant?.promotions!!.isNotEmpty()) {
                                        history.restaurant?.promotions!![0].image_url.toNonNullString()
                                    } else {
                                        ""
                                    }
                                } else {
                                    ""
                                }
                                order.logoUrl = if (promotionImage.isNotEmpty()) {
                                    promotionImage
                                } else {
                                    restaurant.image_url
                                }
                                order.status = history.status.toNonNullString()
                                // A delivery order reads "Delivery Order <status>". Any other
                                // non-empty type, pickup included, reads "Collection Order
                                // <status>".
                                order.orderStatus = if (history.order_type.toNonNullString() != "") {
                                    if (history.order_type.equals("delivery", true)) {
                                        "Delivery Order ${history.status}"
                                    } else if (history.order_type.equals("pickup", true)) {
                                        "Collection Order ${history.status}"
                                    } else {
                                        "Collection Order ${history.status}"
                                    }
                                } else {
                                    history.orderStatus.toString()
                                }
                                order.isSelected = false
                                order.restaurant = history.restaurant
                                listOfOrder.clear()
                                listOfOrder.add(order)
                            }
                        }
                    } else {
                        listOfOrder.clear()
                    }
                } else {
                    listOfOrder.clear()
                }
            }

            Status.ERROR -> listOfOrder.clear()
            Status.LOADING, null -> {}
        }
    }

    if (showClearCartConfirmation) {
        // The confirmation flag is cleared inside the coroutine. A logged-in user also gets the
        // last-order and cart-delete flags set, while a guest only has the local banner cleared.
        scope.launch {
            myPreferences.deleteLastOrder()
            if (myPreferences.loggedInUser != null) {
                listOfOrder.clear()
                callLastOrderApi = true
                callDeleteCartApi = true
                showClearCartConfirmation = false
            } else {
                listOfOrder.clear()
                Log.e(
                    "listOfOrder",
                    "listOfOrderlistOfOrder:size -> ${listOfOrder.size} list -> ${Gson().toJson(listOfOrder)}"
                )
                showClearCartConfirmation = false
            }
        }
    }

    Box(modifier = modifier.fillMaxSize().background(CreamFFF6EB)) {}

    val menuCategory by baseViewModel.menuCategory.observeAsState()
    val fetchRestaurantDetail by baseViewModel.fetchRestaurantDetail.observeAsState(null)
    baseViewModel.executeFirstTimeCall.observeAsState(false)

    LaunchedEffect(Unit) {
        Log.d(TAG, "🚀 Initial setup - Fetching restaurant details")
        // With no logged-in user, the customer id is sent as the text "null" because a null id is
        // turned into a string.
        baseViewModel.fetchRestaurantDetailApi(
            restaurantId,
            myPreferences.loggedInUser?.id.toString(),
            myPreferences.currentPostcode?.latitude.toNonNullString(),
            myPreferences.currentPostcode?.longitude.toNonNullString()
        )
        // Offers are requested here, but they are processed only when callOffers is set after the
        // menu loads.
        baseViewModel.callGetAllOffer(restaurantId)
        baseViewModel.setFirstTimeCall()
        callRestaurantsDetail = true
        // The cart view model is cleared on every first entry to this screen.
        cartViewModel?.clearAllData()
    }

    // Publishes every change to the cart count, including the initial 0, as a string extra "COUNT"
    // on the "CART_COUNT" local broadcast.
    LaunchedEffect(cartCount) {
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .sendBroadcast(
                    Intent("CART_COUNT").putExtra(
                        "COUNT", cartCount.toString()
                    )
                )
            Log.e("TAG", "HomePageCart $cartCount")
        }
    }

    // The first run happens with the initial empty orderType and option 0. A second run follows
    // once validation sets the real order type.
    LaunchedEffect(orderType, selectOption) {
        // only orders need the menu details, not Book For Later or Table booking
        if (selectOption == 0 || selectOption == 1) {
            baseViewModel.callRestaurantMenuDetails(restaurantId, orderType)
            callDetails = true
        }
    }

    if (callRestaurantsDetail) {
        when (fetchRestaurantDetail?.status) {
            Status.SUCCESS -> {
                // SUCCESS requires non-null data.
                restaurant = fetchRestaurantDetail?.data!!
                myPreferences.currentRestaurant = restaurant
                // The loyaltyVoucherAdded flag stops the loyalty entry from being inserted a
                // second time, both here and in the offers pass.
                if (restaurant.reward_option.equals("yes", true) && !loyaltyVoucherAdded) {
                    loyaltyVoucherAdded = true
                    vouchers.add(
                        0,
                        RestaurantVoucher(
                            voucher_code = "",
                            description = "Earn loyalty points on your order",
                            title = "Earn loyalty points"
                        )
                    )
                }
                val business = restaurant.business
                // The order socket is started only when the business has a socket URL. It is
                // disconnected when this screen leaves composition.
                if (business?.socketUrl.toNonNullString() != "") {
                    homePageViewModel.initializeSocket(business)
                } else {
                    Log.e("HomePageSocket", "❌ Socket URL is empty!")
                }
                Log.d(TAG, "Restaurant details loaded successfully")
                // Time slots are requested only after the details arrive, because the opening
                // checks need the loaded restaurant.
                callTimeSlots = true
                // Recounts the stored basket into the cart count and total states.
                updateCheckout(scope, database, myPreferences, cartCountState, cartTotal)
                callRestaurantsDetail = false
            }

            Status.ERROR -> {
                // On failure the time slots are never requested, so the loader is hidden here
                // instead.
                showLoader = false
                callRestaurantsDetail = false
            }

            else -> {}
        }
    }

    if (callOffers) {
        when (allOffersResponse?.status) {
            Status.SUCCESS -> {
                // The list is rebuilt from scratch on each offers success in this order: loyalty,
                // referral, day offers, day product, day price, date-range, product and price
                // offers. An exception part way leaves the entries added so far and skips the
                // rest.
                vouchers.clear()
                if (allOffersResponse!!.data != null) {
                    allOffers = allOffersResponse!!.data
                    try {
                        // Both formats use the default locale, so the day name must equal
                        // belmeZa.day ignoring case; for example "Monday" matches "monday".
                        val dayFormat = SimpleDateFormat("EEEE")
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                        val now = Date()
                        val today = dayFormat.format(now)
                        // Formatting and parsing back drops the time of day, so todayDate is
                        // midnight today. An offer whose offer_to is today then gives after()
                        // false and is still shown, which makes the date range inclusive at both
                        // ends.
                        val todayDate = dateFormat.parse(dateFormat.format(now))
                        if (restaurant.reward_option.equals("yes", true) && !loyaltyVoucherAdded) {
                            loyaltyVoucherAdded = true
                            vouchers.add(
                                0,
                                RestaurantVoucher(
                                    voucher_code = "",
                                    description = "Earn loyalty points on your order",
                                    title = "Earn loyalty points"
                                )
                            )
                        }
                        if (myPreferences.savedReferral != null) {
                            if (myPreferences.savedReferral?.referral_option.equals("yes", true)) {
                                val description =
                                    "Receive ${myPreferences.savedReferral?.invite_amount} reward points when you recommend a friend and they place an order with us"
                                vouchers.add(
                                    RestaurantVoucher(
                                        voucher_code = "",
                                        description = description,
                                        title = "Recommend a friend"
                                    )
                                )
                            }
                        }

                        if (allOffers!!.day_offers != null) {
                            for (belmeZa in allOffers!!.day_offers!!) {
                                val offerValue = belmeZa.offer_value
                                if (!today.equals(belmeZa.day, true) || !belmeZa.status) {
                                    continue
                                }
                                val title = StringBuilder()
                                val description = StringBuilder()
                                // An offer_type of "1" is a percentage, e.g. 10 gives "10% OFF ".
                                // Any other type is flat, e.g. "Flat <symbol>10 OFF".
                                if (belmeZa.offer_type.equals("1", true)) {
                                    title.append(offerValue)
                                    title.append("%")
                                    title.append(" OFF ")
                                } else {
                                    title.append("Flat ")
                                    title.append(myPreferences.currencySymbol())
                                    title.append(offerValue)
                                    title.append(" OFF")
                                }
                                description.append(myPreferences.currencySymbol())
                                description.append(offerValue)
                                description.append(" OFF on your next purchase, ")
                                description.append("Offer applicable on minimum purchase of ")
                                description.append(myPreferences.currencySymbol())
                                description.append(belmeZa.min_purchase.format())
                                // Each enabled order type appends its own clause. Delivery plus
                                // pickup gives "... and delivery orders and pickup orders".
                                if (belmeZa.delivery_type) {
                                    description.append(" and delivery orders")
                                }
                                if (belmeZa.pickup_type) {
                                    description.append(" and pickup orders")
                                }
                                if (belmeZa.dinein_type) {
                                    description.append(" and dine-in orders")
                                }
                                vouchers.add(
                                    RestaurantVoucher(
                                        voucher_code = "",
                                        description = description.toString(),
                                        title = title.toString()
                                    )
                                )
                            }
                        }

                        if (allOffers!!.day_product_offers != null) {
                            for (dayProductOffer in allOffers!!.day_product_offers!!) {
                                val menuId = dayProductOffer.menu_id
                                if (!today.equals(dayProductOffer.day, true) || !dayProductOffer.status) {
                                    continue
                                }
                                val title = StringBuilder()
                                val description = StringBuilder()
                                // The item name comes from the loaded menu, or "Item" if the id is
                                // not found, e.g. "Get 1 FREE Item".
                                title.append("Get ").append(dayProductOffer.offer_qty).append(" FREE ")
                                    .append(
                                        if (findMenuItemById(menuItems, menuId)?.menu_name != null) {
                                            findMenuItemById(menuItems, menuId)?.menu_name
                                        } else {
                                            "Item"
                                        }
                                    )
                                description.append("Offer applicable on minimum purchase of ")
                                description.append(dayProductOffer.product_qty)
                                description.append(" ")
                                description.append(
                                    if (findMenuItemById(menuItems, menuId)?.menu_name != null) {
                                        findMenuItemById(menuItems, menuId)?.menu_name
                                    } else {
                                        "Item"
                                    }
                                )
                                if (dayProductOffer.delivery_type) {
                                    description.append(" and delivery orders")
                                }
                                if (dayProductOffer.pickup_type) {
                                    description.append(" and pickup orders")
                                }
                                if (dayProductOffer.dinein_type) {
                                    description.append(" and dine-in orders")
                                }
                                vouchers.add(
                                    RestaurantVoucher(
                                        voucher_code = "",
                                        description = description.toString(),
                                        title = title.toString()
                                    )
                                )
                            }
                        }

                        if (allOffers!!.day_price_offers != null) {
                            for (dayPriceOffer in allOffers!!.day_price_offers!!) {
                                if (!today.equals(dayPriceOffer.day, true) || !dayPriceOffer.status) {
                                    continue
                                }
                                val title = StringBuilder()
                                val description = StringBuilder()
                                title.append("Get ").append(dayPriceOffer.offer_qty).append(" FREE ")
                                    .append(
                                        if (findMenuItemById(menuItems, dayPriceOffer.offer_id)?.menu_name != null) {
                                            findMenuItemById(menuItems, dayPriceOffer.offer_id)?.menu_name
                                        } else {
                                            "Item"
                                        }
                                    )
                                description.append("Offer applicable on minimum purchase of ")
                                description.append(myPreferences.currencySymbol())
                                description.append(dayPriceOffer.purchase_price.format())
                                if (dayPriceOffer.delivery_type) {
                                    description.append(" and delivery orders")
                                }
                                if (dayPriceOffer.pickup_type) {
                                    description.append(" and pickup orders")
                                }
                                if (dayPriceOffer.dinein_type) {
                                    description.append(" and dine-in orders")
                                }
                                vouchers.add(
                                    RestaurantVoucher(
                                        voucher_code = "",
                                        description = description.toString(),
                                        title = title.toString()
                                    )
                                )
                            }
                        }

                        if (allOffers!!.offers != null) {
                            for (offer in allOffers!!.offers!!) {
                                try {
                                    // If either date fails to parse, the ParseException is caught
                                    // and the offer falls through to rendering instead of being
                                    // skipped.
                                    val fromDate = dateFormat.parse(offer.offer_from)
                                    val toDate = dateFormat.parse(offer.offer_to)
                                    if (todayDate!!.after(toDate) || todayDate.before(fromDate)) {
                                        continue
                                    }
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                }
                                val title = StringBuilder()
                                val description = StringBuilder()
                                // This needs a first_user value of "y" on the offer, a logged-in
                                // user, and a user whose first_user is "yes".
                                if (offer.first_user.equals("y", true) && myPreferences.loggedInUser != null) {
                                    if (myPreferences.loggedInUser?.first_user != null) {
                                        if (myPreferences.loggedInUser?.first_user.equals("yes", true)) {
                                            title.append("FLAT ")
                                            // "#.##" keeps at most two decimals and drops trailing
                                            // zeros: 12.5 becomes "12.5", 10.0 becomes "10" and
                                            // 3.456 becomes "3.46".
                                            title.append(DecimalFormat("#.##").format(offer.free_percentage))
                                            title.append("%")
                                            title.append(" OFF ")
                                            description.append("Get ")
                                            description.append(DecimalFormat("#.##").format(offer.free_percentage))
                                            description.append("%")
                                            description.append(" OFF ")
                                            description.append(" on your next purchase. ")
                                            description.append("Offer applicable on minimum purchase of ")
                                            description.append(myPreferences.currencySymbol())
                                            description.append(offer.free_price.format())
                                            if (offer.delivery_type) {
                                                description.append(" and delivery orders")
                                            }
                                            if (offer.pickup_type) {
                                                description.append(" and pickup orders")
                                            }
                                            if (offer.dinein_type) {
                                                description.append(" and dine-in orders")
                                            }
                                            description.append(" and for first user only")
                                            description.append(" and Valid till ")
                                            description.append(offer.offer_to.formatDate("dd-MM-yyyy"))
                                            vouchers.add(
                                                RestaurantVoucher(
                                                    voucher_code = "",
                                                    description = description.toString(),
                                                    title = title.toString()
                                                )
                                            )
                                        }
                                    }
                                }
                                // Normal offers are listed whether or not anyone is logged in.
                                if (offer.normal.equals("y", true)) {
                                    title.append("FLAT ")
                                        .append(DecimalFormat("#.##").format(offer.normal_percentage))
                                        .append("%")
                                        .append(" OFF ")
                                    description.append("Get ")
                                    description.append(DecimalFormat("#.##").format(offer.normal_percentage))
                                    description.append("%")
                                    description.append(" OFF ")
                                    description.append(" on your next purchase. ")
                                    description.append("Offer applicable on minimum purchase of ")
                                    description.append(myPreferences.currencySymbol())
                                    description.append(offer.normal_price.format())
                                    if (offer.delivery_type) {
                                        description.append(" and delivery orders")
                                    }
                                    if (offer.pickup_type) {
                                        description.append(" and pickup orders")
                                    }
                                    if (offer.dinein_type) {
                                        description.append(" and dine-in orders")
                                    }
                                    description.append(" and Valid till ")
                                        .append(offer.offer_to.formatDate("dd-MM-yyyy"))
                                    vouchers.add(
                                        RestaurantVoucher(
                                            voucher_code = "",
                                            description = description.toString(),
                                            title = title.toString()
                                        )
                                    )
                                }
                            }
                        }

                        if (allOffers!!.product_offers != null) {
                            for (offer in allOffers!!.product_offers!!) {
                                try {
                                    val fromDate = dateFormat.parse(offer.offer_from)
                                    val toDate = dateFormat.parse(offer.offer_to)
                                    if (todayDate!!.after(toDate)) {
                                        continue
                                    }
                                    if (todayDate.before(fromDate)) {
                                        continue
                                    }
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                }
                                // Inactive offers are dropped after the date check.
                                if (!offer.status) {
                                    continue
                                }
                                val title = StringBuilder()
                                val description = StringBuilder()
                                // The free item is named from offer_id and the qualifying item
                                // from menu_id.
                                title.append("Get ").append(offer.offer_qty).append(" FREE ")
                                    .append(
                                        if (findMenuItemById(menuItems, offer.offer_id)?.menu_name != null) {
                                            findMenuItemById(menuItems, offer.offer_id)?.menu_name
                                        } else {
                                            "Item"
                                        }
                                    )
                                description.append("Offer applicable on minimum purchase of ")
                                description.append(offer.product_qty)
                                description.append(" ")
                                description.append(
                                    if (findMenuItemById(menuItems, offer.menu_id)?.menu_name != null) {
                                        findMenuItemById(menuItems, offer.menu_id)?.menu_name
                                    } else {
                                        "Item"
                                    }
                                )
                                if (offer.delivery_type) {
                                    description.append(" and delivery orders")
                                }
                                if (offer.pickup_type) {
                                    description.append(" and pickup orders")
                                }
                                if (offer.dinein_type) {
                                    description.append(" and dine-in orders")
                                }
                                description.append(" offer ends " + offer.offer_to.formatDate("dd-MM-yyyy"))
                                vouchers.add(
                                    RestaurantVoucher(
                                        voucher_code = "",
                                        description = description.toString(),
                                        title = title.toString()
                                    )
                                )
                            }
                        }

                        if (allOffers!!.price_offers != null) {
                            for (offer in allOffers!!.price_offers!!) {
                                try {
                                    val fromDate = dateFormat.parse(offer.offer_from)
                                    val toDate = dateFormat.parse(offer.offer_to)
                                    if (todayDate!!.after(toDate)) {
                                        continue
                                    }
                                    if (todayDate.before(fromDate)) {
                                        continue
                                    }
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                }
                                if (!offer.status) {
                                    continue
                                }
                                val title = StringBuilder()
                                val description = StringBuilder()
                                title.append("Get ").append(offer.offer_qty).append(" FREE ")
                                    .append(
                                        if (findMenuItemById(menuItems, offer.offer_id)?.menu_name != null) {
                                            findMenuItemById(menuItems, offer.offer_id)?.menu_name
                                        } else {
                                            "Item"
                                        }
                                    )
                                description.append("Offer applicable on minimum purchase of ")
                                description.append(myPreferences.currencySymbol())
                                description.append(offer.purchase_price.format())
                                if (offer.delivery_type) {
                                    description.append(" and delivery orders")
                                }
                                if (offer.pickup_type) {
                                    description.append(" and pickup orders")
                                }
                                if (offer.dinein_type) {
                                    description.append(" and dine-in orders")
                                }
                                description.append(" offer ends " + offer.offer_to.formatDate("dd-MM-yyyy"))
                                vouchers.add(
                                    RestaurantVoucher(
                                        voucher_code = "",
                                        description = description.toString(),
                                        title = title.toString()
                                    )
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Cleared even when data is null, so a response without data produces an empty
                // voucher list.
                callOffers = false
            }

            Status.ERROR -> callOffers = false
            else -> {}
        }
    }

    // A successful response replaces the category list. An error shows a toast and leaves offers
    // unprocessed.
    if (callDetails) {
        when (menuCategory?.status) {
            Status.SUCCESS -> {
                val list = menuCategory!!.data
                menuCategories.clear()
                menuCategories.addAll(list ?: ArrayList())
                callDetails = false
                // Offers are built only after the menu categories arrive, because their titles
                // look up item names in the loaded menu.
                callOffers = true
            }

            Status.ERROR -> {
                context.showCustomToast(menuCategory?.message.toNonNullString())
                callDetails = false
            }

            else -> {}
        }
    }

    val favouriteRestaurant by baseViewModel.favouriteRestaurant.observeAsState(null)
    if (callFavourite) {
        val params = HashMap<String, String>()
        params["restaurant_id"] = restaurant.id.toString()
        params["customer_id"] = myPreferences.loggedInUser?.id.toString()
        // Sends the restaurant's current favourite state: "1" when it is favourited now, otherwise
        // "0".
        params["is_favourite"] = if (restaurant.is_favourite == 1) "1" else "0"
        baseViewModel.callFavouriteActionApi(params)
        // The request flag is cleared at once so each tap sends one request; favouriteInProgress
        // then waits for the response.
        callFavourite = false
        favouriteInProgress = true
    }
    if (favouriteInProgress && favouriteRestaurant != null) {
        when (favouriteRestaurant?.status) {
            Status.LOADING -> showFavouriteLoader = true
            Status.SUCCESS -> {
                val result = favouriteRestaurant?.data!!
                try {
                    // Keeps the app-wide favourite id list in step with the server result.
                    // restaurantId.toInt() throws on an empty or non-numeric id; that is caught
                    // below and the list is left unchanged.
                    if (MyApp.ourInstance.listOfAllFavRestaurants!!.size > 0 &&
                        MyApp.ourInstance.listOfAllFavRestaurants!!.contains(restaurantId.toInt())
                    ) {
                        if (!result.is_favourite) {
                            MyApp.ourInstance.listOfAllFavRestaurants!!.remove(restaurantId.toInt())
                        }
                    } else if (result.is_favourite) {
                        MyApp.ourInstance.listOfAllFavRestaurants!!.add(restaurantId.toInt())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                favouriteInProgress = false
                showFavouriteLoader = false
            }

            Status.ERROR -> {
                context.showCustomToast(favouriteRestaurant?.message.toNonNullString())
                showFavouriteLoader = false
                favouriteInProgress = false
            }

            else -> {}
        }
    }

    AnimatedScreenBackground(0.25f)
    WithDesignScale {
        Box(modifier = Modifier.fillMaxSize()) {
            if (showLoader) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }

    if (addToCartClicked) {
        Log.e("TAG", "RestaurantMenuPage:  addToCart")
        scope.launch(Dispatchers.IO) {
            if (myPreferences.orderRestaurant == null) {
                Log.e("TAG", "RestaurantMenuPage:  nukeTable")
            }
        }
        // On completion the restaurant is recorded as the order restaurant, the cart is recounted
        // and the click flag is cleared.
        addItemToCart(selectedMenu, database) {
            myPreferences.orderRestaurant = restaurant
            isCartUpdating = false
            updateCheckout(scope, database, myPreferences, cartCountState, cartTotal)
            addToCartClicked = false
        }
    }
    if (removeFromCartClicked) {
        // Decrements or removes the item, then recounts the cart the same way as adding.
        decrementQuantityOrRemove(selectedMenu, database) {
            isCartUpdating = false
            removeFromCartClicked = false
            updateCheckout(scope, database, myPreferences, cartCountState, cartTotal)
        }
    }
}
