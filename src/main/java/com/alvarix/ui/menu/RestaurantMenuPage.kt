/*
 * Shows a restaurant's menu screen and loads it as a chain of flags: restaurant details, then
 * today's time slots, then an opening check that picks the order type, then the menu categories,
 * then today's offers turned into voucher cards. Each flag is set by the step before it, and the
 * body re-runs that step's branch on every recomposition until its LiveData result arrives and the
 * flag is cleared. Basket changes go through the local cart database: the add and remove flags run
 * helpers that write rows and then refresh the shared count and total. Category-row, chip,
 * item-card and tab composables draw parts of the menu.
 */
package com.alvarix.ui.menu

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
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
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.AllOffers
import com.alvarix.model.CartItem
import com.alvarix.model.Menu
import com.alvarix.model.MenuItem
import com.alvarix.model.OrderHistory
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantVoucher
import com.alvarix.model.TimeSlotResponse
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.booking.TableBookingPage1
import com.alvarix.ui.business_information.BusinessInformationScreen
import com.alvarix.ui.common_widget.CommonBox
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.format
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.coupon.KnowMoreVoucherDialog
import com.alvarix.ui.home.HomePageViewModel
import com.alvarix.ui.online_basket.CartClearDialog
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.online_basket.DeleteCartOnline
import com.alvarix.ui.online_basket.validateRestaurantOpeningAndClosing
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.transparent_primary
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.currentDate
import com.alvarix.utils.format
import com.alvarix.utils.formatDate
import com.alvarix.utils.showCustomToast
import com.google.gson.Gson
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import resource.Status

/**
 * Only the setup logs use this tag; the other logs in the page pass the literal string "TAG".
 */
private const val TAG = "RestaurantMenu"

/**
 * restaurantId is sent unchanged to the detail, offer and menu requests, and it is parsed with
 * toInt when favourites are updated, so a non-numeric id sends that update into its catch.
 * cartViewModel defaults to a Hilt instance and is cleared once when the page first enters
 * composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RestaurantMenuPage(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    baseViewModel: BaseViewModel,
    restaurantId: String = "",
    cartViewModel: CartViewModel? = hiltViewModel(),
    homePageViewModel: HomePageViewModel = hiltViewModel()
) {
    // Both come from the application singleton rather than from parameters, so what is written to
    // them here, such as the current and order restaurant or the last order, outlives this page.
    val myPreferences = MyApp.ourInstance.myPreferences
    val database = MyApp.appdataBase()

    // Holds the categories in server order; the scroll tracker below counts each category's items
    // to map list rows back to a category.
    val menuCategories = remember { mutableStateListOf<MenuItem>() }
    val displayedCategories = remember { mutableStateListOf<Any?>() }
    val basketItems = remember { mutableStateListOf<Any?>() }
    val popupForCompleteUpdate = homePageViewModel.popupForCompleteUpdate.observeAsState(false)
    val popularItems = remember { mutableStateListOf<Any?>() }
    // Every category's items flattened in the same order; offer titles look item names up here by
    // id, which is why offers are built only after the menu arrives.
    val menuItems = remember { mutableStateListOf<Menu>() }
    // A holder val paired with a `by` delegate is used wherever the holder itself goes to
    // RestaurantMenuContent or a helper, so both sides read and write one state; restaurant and
    // the loader flag are rememberSaveable and survive configuration changes.
    val restaurantState = rememberSaveable { mutableStateOf(Restaurant()) }
    var restaurant by restaurantState
    // Set to 0 when the opening check finds the restaurant open and to 1 otherwise; the menu is
    // requested only for these two values.
    val selectOptionState = remember { mutableIntStateOf(0) }
    var selectOption by selectOptionState
    // Rewritten by the scroll tracker whenever the first visible row changes.
    val selectedCategoryIndexState = remember { mutableIntStateOf(0) }
    var selectedCategoryIndex by selectedCategoryIndexState
    var showSearchBar by remember { mutableStateOf(false) }
    var loyaltyVoucherAdded by remember { mutableStateOf(false) }
    val searchQueryState = remember { mutableStateOf("") }
    var searchQuery by searchQueryState
    val addToCartClickedState = remember { mutableStateOf(false) }
    var addToCartClicked by addToCartClickedState
    val removeFromCartClickedState = remember { mutableStateOf(false) }
    var removeFromCartClicked by removeFromCartClickedState
    val showItemDetailState = remember { mutableStateOf(false) }
    var showItemDetail by showItemDetailState
    var showOrderTypeSheet by remember { mutableStateOf(false) }
    val showClearCartConfirmationState = remember { mutableStateOf(false) }
    var showClearCartConfirmation by showClearCartConfirmationState
    var showRestaurantInfo by remember { mutableStateOf(false) }
    var isCartUpdating by remember { mutableStateOf(false) }
    // Starts true and is cleared when the time-slot step ends or the details request fails.
    val showLoaderState = rememberSaveable { mutableStateOf(true) }
    var showLoader by showLoaderState
    val pendingMenu = remember { mutableStateOf(null) }
    var showVoucherDialog by remember { mutableStateOf(false) }
    var favouriteInProgress by remember { mutableStateOf(false) }
    val callFavouriteState = remember { mutableStateOf(false) }
    var callFavourite by callFavouriteState
    val selectedMenuState = remember { mutableStateOf(Menu()) }
    var selectedMenu by selectedMenuState
    var selectedCategoryName by remember { mutableStateOf("") }
    val alertMessageState = remember { mutableStateOf("") }
    var alertMessage by alertMessageState
    // cartCount and cartTotal are filled only by updateCheckout from the cart summary; each change
    // to cartCount is also broadcast locally.
    val cartCountState = remember { mutableIntStateOf(0) }
    var cartCount by cartCountState
    val cartTotal = remember { mutableFloatStateOf(0f) }
    var callOffers by remember { mutableStateOf(false) }
    var showOffersSheet by remember { mutableStateOf(false) }
    val showFavouriteLoaderState = remember { mutableStateOf(false) }
    var showFavouriteLoader by showFavouriteLoaderState
    // States that only the menu body below reads and writes
    val removeItemDialog = remember { mutableStateOf(false) }
    val listCartItem = remember { mutableStateListOf<CartItem>() }
    val exitAppDialog = remember { mutableStateOf(false) }
    val showRestaurantCloseDialog = remember { mutableStateOf(false) }
    val isDineIn = remember { mutableStateOf(false) }
    val updateItem = remember { mutableStateOf(false) }
    val showAllergenDialog = remember { mutableStateOf(false) }
    val isFavouriteClick = remember { mutableStateOf(false) }
    val isShowDropDown = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // skipPartiallyExpanded makes the sheet either fully open or hidden, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val context = LocalContext.current
    val showLoginSheetState = remember { mutableStateOf(false) }
    var showLoginSheet by showLoginSheetState
    var showCartSheet by remember { mutableStateOf(false) }
    var callLastOrderApi by remember { mutableStateOf(false) }
    var callDeleteCartApi by remember { mutableStateOf(false) }
    var deleteCartMessage by remember { mutableStateOf("") }
    val lastOrderResponce by homePageViewModel.getOrder.observeAsState()
    // The last-order banner list; the response handler below leaves it empty or with a single
    // entry.
    val listOfOrder = remember { mutableStateListOf<OrderHistory>() }
    var isSearchActive by remember { mutableStateOf(false) }
    rememberPagerState(pageCount = { listOfOrder.size })
    val scope = rememberCoroutineScope()
    var callTimeSlots by remember { mutableStateOf(false) }
    var showValidation by remember { mutableStateOf(false) }
    // isRestaurantOpen, isPreOrder, orderType and isOrderingAvailable are written only by the
    // opening check; orderType is saveable so it survives configuration changes.
    var isRestaurantOpen by remember { mutableStateOf(false) }
    var isPreOrder by remember { mutableStateOf(false) }
    val orderTypeState = rememberSaveable { mutableStateOf("") }
    var orderType by orderTypeState
    var isOrderingAvailable by remember { mutableStateOf(true) }
    var timeSlotResponse by remember { mutableStateOf<TimeSlotResponse?>(null) }
    // Observed from the start, but read only while callOffers is set.
    val allOffersResponse by baseViewModel.allOffers.observeAsState()
    val showTableBookingState = remember { mutableStateOf(false) }
    var showTableBooking by showTableBookingState
    val callDetailsState = remember { mutableStateOf(false) }
    var callDetails by callDetailsState
    var callRestaurantsDetail by remember { mutableStateOf(false) }
    val showBusinessInformationState = remember { mutableStateOf(false) }
    var showBusinessInformation by showBusinessInformationState
    // Cards shown in the offer pager; the optional loyalty card is put at index 0 and the offer
    // builder appends the rest.
    val vouchers = remember { mutableStateListOf<RestaurantVoucher>() }
    val voucherPagerState = rememberPagerState(pageCount = { vouchers.size })
    var allOffers by remember { mutableStateOf<AllOffers?>(null) }
    // The first visible row index the scroll tracker saw last.
    var lastScrollIndex by remember { mutableIntStateOf(0) }
    val headerModeState = remember { mutableStateOf(HeaderMode.LOCATION) }
    var headerMode by headerModeState
    // Null when the context is not an Activity, in which case the app-update check on resume is
    // skipped.
    val activity = context as? Activity
    val screenHeight = LocalConfiguration.current.screenHeightDp
    val isScrollingUp by remember { derivedStateOf { listState.firstVisibleItemIndex <= lastScrollIndex } }

    // An always-enabled BackHandler takes every back press while this page is composed, so back
    // only leaves search mode here: the header returns to LOCATION and the query is cleared.
    BackHandler(true) {
        headerMode = HeaderMode.LOCATION
        searchQuery = ""
        isSearchActive = false
    }

    // Drawn over the menu while the flag is set; the customer fields come from the logged-in user,
    // and for a guest they are nulls given to toNonNullString.
    if (showTableBooking) {
        TableBookingPage1(
            navHostController = navController as? NavHostController,
            restaurantId = restaurant.id.toString(),
            restaurantName = restaurant.restaurant_name.toNonNullString(),
            customerName = myPreferences.loggedInUser?.first_name.toNonNullString(),
            customerEmail = myPreferences.loggedInUser?.username.toNonNullString(),
            customermobileno = myPreferences.loggedInUser?.phone_number.toNonNullString(),
            seatsnos = restaurant.no_of_guest,
            onDismiss = { showTableBooking = false }
        )
    }
    // This overlay unwraps navController, so it must only be opened when the page was given one.
    if (showBusinessInformation) {
        BusinessInformationScreen(
            navController = navController!!,
            restaurant = restaurant,
            onDismiss = { showBusinessInformation = false }
        )
    }

    // Second step of the load chain, started once details succeed. The request is made each time
    // this branch enters composition, for the restaurant's slots on today's date in yyyy-MM-dd
    // form. Any non-loading result ends the step and hides the loader; only a success with data
    // moves on to the opening check.
    if (callTimeSlots) {
        val timeSlots by baseViewModel.timeSlots.observeAsState()
        LaunchedEffect(true) {
            baseViewModel.getTimeSlots(restaurant.id.toString(), currentDate("yyyy-MM-dd"))
        }
        if (timeSlots != null) {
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

    // Third step: the check reports whether the restaurant is open, the order type, whether
    // pre-order is allowed and whether ordering is available. Writing orderType and selectOption
    // restarts the menu request keyed on them, and clearing showValidation drops this call on the
    // next recomposition.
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
        // snapshotFlow emits only when the first visible index changes, and the collector runs for
        // as long as the same listState is kept.
        snapshotFlow { listState.firstVisibleItemIndex }.collect { index ->
            // The list holds 3 rows before the first category, then each category's header and its items
            var rows = 3
            // rows is reset on each emission and indexOfFirst stops at the first match. Example:
            // with categories holding 2 and 4 items, row 4 gives 3+1+2 = 6 > 4, so index 0; row 7
            // passes the first (6) and reaches 11, so index 1; a row past every category finds
            // none, and -1 is raised to 0.
            selectedCategoryIndex = menuCategories.indexOfFirst { rows += 1 + (it.menu?.size ?: 0); rows > index }.coerceAtLeast(0)
            lastScrollIndex = index
        }
    }

    // The socket opened when details load is closed when the page leaves composition.
    DisposableEffect(Unit) {
        onDispose { homePageViewModel.disconnectSocket() }
    }

    LaunchedEffect(Unit) {
        // Started once and handed the same banner list the last-order handler fills.
        restaurantMenuPageSocketUpdate(homePageViewModel, listOfOrder)
    }
    // The last-order callback set above is taken back when the screen leaves.
    DisposableEffect(Unit) { HomePageDisposer(homePageViewModel) }

    // The lifecycle's current state is collected as state, so the effect below restarts on every
    // lifecycle change and acts only on RESUMED, including the first resume after opening.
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
                // The refresh is requested only for a stored user whose id is above 0.
                if (myPreferences.loggedInUser?.id!! > 0) {
                    shouldRefreshOrders = true
                }
            }
        }
    }

    // Trigger a refresh whenever shouldRefreshOrders changes to true
    LaunchedEffect(shouldRefreshOrders) {
        // Works as a one-shot trigger: the effect restarts when the flag turns true, makes the
        // request and sets it back to false, so the next resume can trigger it again.
        if (shouldRefreshOrders) {
            homePageViewModel.callGetLastOrders("1", "1", myPreferences.loggedInUser?.id.toString())
            shouldRefreshOrders = false
        }
    }

    // Rebuilds the banner from the first entry of orderhistory. Empty history, null data and
    // errors all empty the list, while loading and null responses leave it as it is.
    LaunchedEffect(lastOrderResponce) {
        when (lastOrderResponce?.status) {
            Status.SUCCESS -> {
                if (lastOrderResponce?.data != null) {
                    if (!lastOrderResponce?.data?.orderhistory.isNullOrEmpty()) {
                        val history = lastOrderResponce?.data?.orderhistory?.get(0)!!
                        // When the newest order is the one stored as the last order, the stored
                        // record is deleted and the count reset to 0, which also sends the count
                        // broadcast.
                        if (myPreferences.lastOrderId.toNonNullString() != "" &&
                            history.id.toString() == myPreferences.lastOrderId
                        ) {
                            scope.launch {
                                myPreferences.deleteLastOrder()
                                cartCount = 0
                            }
                        }
                        // The banner is touched only when isLastOrderCleared returns true;
                        // otherwise the list keeps what it held. A status other than pending,
                        // accepted, waiting or driver accepted, compared ignoring case, removes
                        // the banner.
                        if (myPreferences.isLastOrderCleared()) {
                            if (!history.status.equals("pending", true) &&
                                !history.status.equals("accepted", true) &&
                                !history.status.equals("waiting", true) &&
                                !history.status.equals("driver accepted", true)
                            ) {
                                listOfOrder.clear()
                            } else {
                                // The banner stores the restaurant name in order_number, falling
                                // back to the saved order restaurant when history has none, and
                                // logoUrl prefers the first promotion image over this restaurant's
                                // image.
                                val order = OrderHistory()
                                order.id = history.id
                                order.order_number = (if (history.restaurant != null) {
                                    history.restaurant?.restaurant_name
                                } else {
                                    myPreferences.orderRestaurant?.restaurant_name
                                }).toNonNullString()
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
                                // Example: order_type "pickup" with status "accepted" gives
                                // "Collection Order accepted"; any type other than delivery also
                                // reads as a collection order, and an empty type falls back to
                                // history.orderStatus.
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
                                // Clearing before adding keeps the list at a single banner.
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

    // The dialog shows whatever alertMessage holds; confirming runs in the page scope, so the
    // dialog stays up until the launched work reaches the flag reset.
    if (showClearCartConfirmation) WithDesignScale { scale ->
        CartClearDialog(scale, title = alertMessage, onDismiss = { showClearCartConfirmation = false }) {
        // Confirming empties the basket and adds the chosen item. A logged-in user also gets the
        // last-order and cart-delete flags set, while a guest only has the local banner cleared.
        scope.launch {
            checkoutOrder(myPreferences, database, selectedMenuState, showItemDetailState, addToCartClickedState)
            // The stored last order is deleted for guests and logged-in users alike once the
            // basket has changed.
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
    } }
    // Shown while the flag is set; its callback clears the flag.
    if (callDeleteCartApi) DeleteCartOnline(baseViewModel) { callDeleteCartApi = false }

    Box(modifier = modifier.fillMaxSize().background(creamFFF6EB)) {}

    // These results are observed on every composition, but the branches below read them only while
    // their own call flags are set.
    val menuCategory by baseViewModel.menuCategory.observeAsState()
    val fetchRestaurantDetail by baseViewModel.fetchRestaurantDetail.observeAsState(null)
    val isOpenFirstTime = baseViewModel.executeFirstTimeCall.observeAsState(false)

    // First step of the load chain, run once when the page enters composition: the details and
    // offers requests go out together, and callRestaurantsDetail lets the branch below read the
    // details result. For a guest the id is sent as the string "null", since toString on a null
    // Int? gives that.
    LaunchedEffect(Unit) {
        Log.d(TAG, "🚀 Initial setup - Fetching restaurant details")
        baseViewModel.fetchRestaurantDetailApi(
            restaurantId,
            myPreferences.loggedInUser?.id.toString(),
            myPreferences.currentPostcode?.latitude.toNonNullString(),
            myPreferences.currentPostcode?.longitude.toNonNullString()
        )
        baseViewModel.callGetAllOffer(restaurantId)
        baseViewModel.setFirstTimeCall(false)
        callRestaurantsDetail = true
        cartViewModel?.clearAllData()
    }

    // Each new count, the starting 0 included, is sent as a local broadcast with action CART_COUNT
    // and the count as the string extra COUNT.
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

    // Runs on entry with orderType empty and selectOption 0, so the menu is first requested before
    // the opening check, then again whenever the check changes either key.
    LaunchedEffect(orderType, selectOption) {
        // only orders need the menu details, not Book For Later or Table booking
        if (selectOption == 0 || selectOption == 1) {
            baseViewModel.callRestaurantMenuDetails(restaurantId, orderType)
            callDetails = true
        }
    }

    if (callRestaurantsDetail) {
        // On success the details become the page restaurant and are saved as the current
        // restaurant; the loyalty card is added at most once because loyaltyVoucherAdded stays
        // true; the socket opens only with a non-empty URL; then the time-slot step starts and
        // count and total are refreshed. Data is unwrapped, so a success must carry it. On error
        // only the loader is hidden and the chain stops there.
        when (fetchRestaurantDetail?.status) {
            Status.SUCCESS -> {
                restaurant = fetchRestaurantDetail?.data!!
                myPreferences.currentRestaurant = restaurant
                if (restaurant.reward_option.equals("yes", true) && !loyaltyVoucherAdded) {
                    loyaltyVoucherAdded = true
                    vouchers.add(
                        0,
                        RestaurantVoucher(
                            voucher_code = "",
                            voucher_message = "Earn loyalty points on your order",
                            voucher_title = "Earn loyalty points"
                        )
                    )
                }
                val business = restaurant.business
                if (business?.socketUrl.toNonNullString() != "") {
                    homePageViewModel.initializeSocket(business)
                } else {
                    Log.e("HomePageSocket", "❌ Socket URL is empty!")
                }
                Log.d(TAG, "Restaurant details loaded successfully")
                callTimeSlots = true
                updateCheckout(scope, database, myPreferences, cartCountState, cartTotal)
                callRestaurantsDetail = false
            }

            Status.ERROR -> {
                showLoader = false
                callRestaurantsDetail = false
            }

            else -> {}
        }
    }

    // Offers step, started when the menu arrives. The list is cleared and rebuilt in order:
    // loyalty card if not yet added, referral card, today's day offers, day product offers, day
    // price offers, dated offers, product offers and price offers. One try wraps the whole build,
    // so an exception stops the remaining cards; the flag is cleared on success and on error.
    if (callOffers) {
        when (allOffersResponse?.status) {
            Status.SUCCESS -> {
                vouchers.clear()
                if (allOffersResponse!!.data != null) {
                    allOffers = allOffersResponse!!.data
                    try {
                        // The day name is formatted in English, so it must equal belmeZa.day
                        // ignoring case; for example "Monday" matches "monday".
                        val dayFormat = SimpleDateFormat("EEEE", Locale.ENGLISH)
                        // dateFormat uses the device locale; todayDate is today parsed back from
                        // its own formatted string, which drops the time of day, so the range
                        // tests compare whole days and an offer ending today is still shown.
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                        val now = Date()
                        val today = dayFormat.format(now)
                        val todayDate = dateFormat.parse(dateFormat.format(now))
                        if (restaurant.reward_option.equals("yes", true) && !loyaltyVoucherAdded) {
                            loyaltyVoucherAdded = true
                            vouchers.add(
                                0,
                                RestaurantVoucher(
                                    voucher_code = "",
                                    voucher_message = "Earn loyalty points on your order",
                                    voucher_title = "Earn loyalty points"
                                )
                            )
                        }
                        // The referral card needs a saved referral whose referral_option is "yes",
                        // ignoring case; invite_amount is printed as stored.
                        if (myPreferences.savedReferral != null) {
                            if (myPreferences.savedReferral?.referral_option.equals("yes", true)) {
                                val description =
                                    "Receive ${myPreferences.savedReferral?.invite_amount} reward points when you recommend a friend and they place an order with us"
                                vouchers.add(
                                    RestaurantVoucher(
                                        voucher_code = "",
                                        voucher_message = description,
                                        voucher_title = "Recommend a friend"
                                    )
                                )
                            }
                        }

                        if (allOffers!!.day_offers != null) {
                            // Day offers apply only on their named weekday and while status is
                            // true. Example: offer_type "1" with offer_value 10 gives the title
                            // "10% OFF "; any other type gives "Flat ", the currency symbol, 10
                            // and " OFF". The description always prints the value after the
                            // currency symbol, then the minimum purchase and one " and ... orders"
                            // clause per enabled order type.
                            for (belmeZa in allOffers!!.day_offers!!) {
                                val offerValue = belmeZa.offer_value
                                if (!today.equals(belmeZa.day, true) || !belmeZa.status) {
                                    continue
                                }
                                val title = StringBuilder()
                                val description = StringBuilder()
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
                                        voucher_message = description.toString(),
                                        voucher_title = title.toString()
                                    )
                                )
                            }
                        }

                        if (allOffers!!.day_product_offers != null) {
                            // Day product offers name both the free item and the required item
                            // from menu_id; an id missing from menuItems, or -1, shows "Item". The
                            // minimum is a count, so product_qty 2 reads "minimum purchase of 2 "
                            // followed by the item name.
                            for (dayProductOffer in allOffers!!.day_product_offers!!) {
                                val menuId = dayProductOffer.menu_id
                                if (!today.equals(dayProductOffer.day, true) || !dayProductOffer.status) {
                                    continue
                                }
                                val title = StringBuilder()
                                val description = StringBuilder()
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
                                        voucher_message = description.toString(),
                                        voucher_title = title.toString()
                                    )
                                )
                            }
                        }

                        if (allOffers!!.day_price_offers != null) {
                            // Day price offers name the free item from offer_id and set the
                            // minimum as an amount, formatted by format with the currency symbol
                            // in front.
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
                                description.append(format(dayPriceOffer.purchase_price))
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
                                        voucher_message = description.toString(),
                                        voucher_title = title.toString()
                                    )
                                )
                            }
                        }

                        // Dated offers are skipped when today is after offer_to or before
                        // offer_from; if either date fails to parse, the exception is printed and
                        // the offer is listed anyway. The first-user card needs first_user "y" on
                        // the offer and a logged-in user whose first_user is "yes".
                        if (allOffers!!.offers != null) {
                            for (offer in allOffers!!.offers!!) {
                                try {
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
                                if (offer.first_user.equals("y", true) && myPreferences.loggedInUser != null) {
                                    if (myPreferences.loggedInUser?.first_user != null) {
                                        if (myPreferences.loggedInUser?.first_user.equals("yes", true)) {
                                            title.append("FLAT ")
                                            // DecimalFormat("#.##") drops trailing zeros and keeps
                                            // at most two decimals: 10.0 prints "10", 12.5 prints
                                            // "12.5" and 33.333 prints "33.33".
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
                                            description.append(formatDate(offer.offer_to, "dd-MM-yyyy"))
                                            vouchers.add(
                                                RestaurantVoucher(
                                                    voucher_code = "",
                                                    voucher_message = description.toString(),
                                                    voucher_title = title.toString()
                                                )
                                            )
                                        }
                                    }
                                }
                                // The normal card needs normal "y", ignoring case, and uses
                                // normal_percentage and normal_price where the first-user card
                                // uses the free fields.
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
                                        .append(formatDate(offer.offer_to, "dd-MM-yyyy"))
                                    vouchers.add(
                                        RestaurantVoucher(
                                            voucher_code = "",
                                            voucher_message = description.toString(),
                                            voucher_title = title.toString()
                                        )
                                    )
                                }
                            }
                        }

                        if (allOffers!!.product_offers != null) {
                            // Product offers use the same whole-day range test and then also need
                            // status true; the free item comes from offer_id, the required item
                            // from menu_id, and the description ends with offer_to as dd-MM-yyyy.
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
                                description.append(" offer ends " + formatDate(offer.offer_to, "dd-MM-yyyy"))
                                vouchers.add(
                                    RestaurantVoucher(
                                        voucher_code = "",
                                        voucher_message = description.toString(),
                                        voucher_title = title.toString()
                                    )
                                )
                            }
                        }

                        if (allOffers!!.price_offers != null) {
                            // Price offers follow the same date and status rules as product
                            // offers, but the minimum is purchase_price shown as an amount after
                            // the currency symbol.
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
                                description.append(" offer ends " + formatDate(offer.offer_to, "dd-MM-yyyy"))
                                vouchers.add(
                                    RestaurantVoucher(
                                        voucher_code = "",
                                        voucher_message = description.toString(),
                                        voucher_title = title.toString()
                                    )
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                callOffers = false
            }

            Status.ERROR -> callOffers = false
            else -> {}
        }
    }

    if (callDetails) {
        // Fourth step. A null category list becomes empty, and both lists are replaced rather than
        // merged, so a repeated request does not duplicate categories. Setting callOffers here
        // puts the offer build after menuItems is filled; an error shows the server message as a
        // toast and leaves offers unrequested.
        when (menuCategory?.status) {
            Status.SUCCESS -> {
                val list = menuCategory!!.data
                menuCategories.clear()
                menuCategories.addAll(list ?: ArrayList())
                menuItems.clear()
                menuCategories.forEach { category -> category.menu?.let { menuItems.addAll(it) } }
                callDetails = false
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
    // The request is made from composition and the flag cleared in the same pass, so it is sent
    // once each time the flag is set; is_favourite is "1" only when the restaurant's current value
    // is exactly 1. favouriteInProgress then lets the branch below read the result.
    if (callFavourite) {
        val params = HashMap<String, String>()
        params["restaurant_id"] = restaurant.id.toString()
        params["customer_id"] = myPreferences.loggedInUser?.id.toString()
        params["is_favourite"] = if (restaurant.is_favourite == 1) "1" else "0"
        baseViewModel.callFavouriteActionApi(params)
        callFavourite = false
        favouriteInProgress = true
    }
    if (favouriteInProgress && favouriteRestaurant != null) {
        // On success the app-wide favourite id list follows the server: a present id is removed
        // when the result is not favourite, and an absent id is added when it is. A non-numeric
        // restaurantId or a null list throws and is caught, leaving the list unchanged; success
        // and error both clear the loader and the progress flag.
        when (favouriteRestaurant?.status) {
            Status.LOADING -> showFavouriteLoader = true
            Status.SUCCESS -> {
                val result = favouriteRestaurant?.data!!
                try {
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

    // Drawn in order, so the animated background lies under the menu and the loader box, drawn
    // last, sits on top.
    AnimatedScreenBackground(0.25f)
    // RestaurantMenuContent receives state holders rather than values so the menu body can change
    // them and set off the flag-driven branches above; what it returns is called with the design
    // scale. database is unwrapped here, so the app database must exist.
    WithDesignScale { scale ->
        RestaurantMenuContent(
            scope, database!!, myPreferences, orderTypeState, context, sheetState, navController,
            restaurantState, modifier, removeItemDialog, listCartItem, cartCountState, cartTotal,
            selectOptionState, exitAppDialog, popupForCompleteUpdate, showRestaurantCloseDialog,
            alertMessageState, showItemDetailState, selectedMenuState, isDineIn, updateItem,
            showAllergenDialog, showLoginSheetState, isFavouriteClick, callFavouriteState,
            showTableBookingState, showLoaderState, listOfOrder, menuCategories, listState,
            voucherPagerState, searchQueryState, headerModeState, selectedCategoryIndexState,
            isShowDropDown, vouchers, callDetailsState, isOpenFirstTime,
            showClearCartConfirmationState, addToCartClickedState, removeFromCartClickedState,
            showFavouriteLoaderState, showBusinessInformationState
        ).invoke(scale)
        Box(modifier = Modifier.fillMaxSize()) {
            if (showLoader) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }

    // addItemToCart's effect is keyed on selectedMenu, but this branch leaves composition once the
    // flag is cleared, so tapping the same item again still restarts it. The callback ignores its
    // Boolean, so an item without variants also saves the order restaurant, refreshes totals and
    // resets the flag.
    if (addToCartClicked) {
        Log.e("TAG", "RestaurantMenuPage:  addToCart")
        scope.launch(Dispatchers.IO) {
            if (myPreferences.orderRestaurant == null) {
                Log.e("TAG", "RestaurantMenuPage:  nukeTable")
            }
        }
        addItemToCart(selectedMenu, database) {
            myPreferences.saveOrderRestaurant(restaurant)
            isCartUpdating = false
            // Runs after the write has finished, so the count and total read the new row.
            updateCheckout(scope, database, myPreferences, cartCountState, cartTotal)
            addToCartClicked = false
            // The rows read their basket quantity again, as after the item sheet.
            updateItem.value = !updateItem.value
        }
    }
    // Mirrors the add flow: once the removal reports, the flag is cleared, totals are refreshed
    // and updateItem is flipped.
    if (removeFromCartClicked) {
        decrementQuantityOrRemove(selectedMenu, database) {
            isCartUpdating = false
            removeFromCartClicked = false
            updateCheckout(scope, database, myPreferences, cartCountState, cartTotal)
            updateItem.value = !updateItem.value
        }
    }
}

// Looks the item up through a probe Menu that only carries the id.
fun findMenuItemById(menuList: List<Menu>, id: Int): Menu? {
    // An id of -1 or an empty list gives null without searching; indexOf goes through Menu's
    // equals, so a match depends on how Menu compares ids. Any exception is printed and gives
    // null.
    if (id != -1) {
        try {
            val menu = Menu()
            menu.id = id
            Log.e("menu_size find menu", "" + menuList.size)
            if (menuList.size > 0) {
                val index = menuList.indexOf(menu)
                if (index != -1) {
                    return menuList[index]
                }
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
    return null
}

/**
 * Reads the cart summary on the IO dispatcher and posts item count and total to the holders on the
 * main dispatcher, so the given scope must still be active for the second launch. The two values
 * come from separate summary reads, and the caller does not wait for them.
 */
internal fun updateCheckout(
    coroutineScope: CoroutineScope,
    db: AppDatabase?,
    pref: MyPreferences,
    itemCount: MutableIntState,
    cartTotal: MutableFloatState,
) {
    try {
        coroutineScope.launch(
            context = Dispatchers.IO,
        ) {
            val it = db?.cartDao()?.getCartSummary()
            val count = it!!.items
            val totalItem = db?.cartDao()?.getCartSummary()
            val total = totalItem!!.total
            coroutineScope.launch(
                context = Dispatchers.Main,
            ) {
                cartTotal.floatValue = total
                itemCount.intValue = count
            }
        }
    } catch (exp: Exception) {
        exp.printStackTrace()
    }
}

/**
 * Adds one unit of the menu's first variant to the local cart, inserting a row for a new pair of
 * menu id and size label or raising the quantity of the matching row. The work runs in an effect
 * keyed on menuItem, so it restarts only for a different menu object or when the caller re-enters
 * composition.
 */
@Composable
fun addItemToCart(
    menuItem: Menu,
    appDatabase: AppDatabase?,
    itemAdded: (Boolean) -> Unit,
) {
    LaunchedEffect(
        key1 = menuItem,
        block = {
            try {
                // Without variants nothing is looked up or written and itemAdded reports false.
                if (menuItem.variants == null || menuItem.variants!!.isEmpty()) {
                    itemAdded(false)
                    return@LaunchedEffect
                }
                // Amount taken off the first variant's price
                var addon_cost = 0f
                var addon_name: String? = null
                if (menuItem.variants != null && menuItem.variants!!.size > 0) {
                    addon_name = menuItem.variants!![0].sub_name
                    // A variant whose sub_name equals the menu name, ignoring case, is looked up
                    // and stored with an empty size label.
                    addon_name =
                        if (addon_name.equals(menuItem.menu_name, true)) "" else addon_name
                    // Example: orginal_price 10 with productPercentage 20 gives addon_cost 2, so
                    // the stored menu_price is 8.
                    addon_cost =
                        (menuItem.variants!![0].orginal_price * menuItem.productPercentage / 100)
                }
                // The lookup runs off the main thread and matches the menu and its size label, as the
                // row is written below.
                val existing_item = withContext(Dispatchers.IO) {
                    appDatabase?.cartDao()?.getCartMenuItem(menuItem.id, addon_name)
                }
                // New row: quantity 1, no add-on, id and menu_id taken from the variant, and total
                // 1 × (8 + 0) = 8 with the example price.
                if (existing_item == null) {
                    val cartItem = CartItem()
                    if (menuItem.variants != null && menuItem.variants!!.isNotEmpty()) {
                        val variant = menuItem?.variants!![0]!!
                        cartItem.quantity = 1
                        cartItem.product_day = menuItem.product_day
                        cartItem.product_order_type = menuItem.product_order_type
                        cartItem.menu_price = variant.orginal_price - addon_cost
                        cartItem.menu_id = variant.menu_id
                        cartItem.id = variant.id
                        cartItem.menu_name = menuItem.menu_name
                        val sub_name = variant.sub_name
                        cartItem.menu_size =
                            if (sub_name.equals(menuItem.menu_name, true)) "" else sub_name
                        cartItem.res_id = menuItem.restaurant_id
                        cartItem.menu_type = menuItem.menu_type
                        cartItem.addon_name = ""
                        cartItem.addon_price = 0f
                        cartItem.image_url = menuItem.image_url
                        cartItem.total =
                            cartItem.quantity * (cartItem.menu_price + cartItem.addon_price)
                        withContext(Dispatchers.IO) {
                            appDatabase?.cartDao()?.insertAll(cartItem)
                        }
                    }
                } else {
                    // Matching row: only quantity, day, order type, price and total change; with
                    // the example price, quantity 2 gives total 2 × (8 + addon_price).
                    val variant = menuItem?.variants!![0]!!
                    existing_item.quantity = existing_item.quantity + 1
                    existing_item.product_day = menuItem.product_day
                    existing_item.product_order_type = menuItem.product_order_type
                    existing_item.menu_price = variant.orginal_price - addon_cost
                    existing_item.total =
                        existing_item.quantity * (existing_item.menu_price + existing_item.addon_price)
                    withContext(Dispatchers.IO) {
                        appDatabase?.cartDao()?.update(existing_item)
                    }
                }
                // Reached only after a successful write; exceptions skip the callback.
                itemAdded(true)
            } catch (exp: Exception) {
                exp.printStackTrace()
            }
        },
    )
}

@Composable
fun decrementQuantityOrRemove(
    menuItem: Menu,
    appDatabase: AppDatabase?,
    itemRemoved: (Boolean) -> Unit,
) {
    // The removal is launched on this remembered scope with the IO dispatcher, so it belongs to
    // this composable and is cancelled if the composable leaves composition.
    val coroutineScope = rememberCoroutineScope()
    LaunchedEffect(menuItem) {  // Ensures that the code inside is only executed when 'menuItem' changes
        try {
            coroutineScope.launch(Dispatchers.IO) {
                decrementQuantityOrRemoveContent(menuItem, appDatabase, itemRemoved)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

// Takes one unit of the item off the basket, then reports it; the order restaurant is dropped once
// the basket is empty.
internal suspend fun decrementQuantityOrRemoveContent(
    menuItem: Menu,
    appDatabase: AppDatabase?,
    itemRemoved: (Boolean) -> Unit,
) = coroutineScope {
    // coroutineScope returns only when this block and every child launched on it are done, so the
    // handler's coroutine finishes before the function returns; the job is handed this scope to
    // launch on.
    decrementQuantityOrRemoveJob(appDatabase, menuItem, this) { count ->
        launch { handleDecrementResult(itemRemoved, count) }
    }
}

/**
 * Returns the cart rows that cannot be ordered today for orderType, read on the IO dispatcher; a
 * null database or DAO gives an empty list.
 */
suspend fun getAllInvalidCartItems(
    appDatabase: AppDatabase?,
    orderType: String?
): List<CartItem> {
    return withContext(Dispatchers.IO) {

            appDatabase?.cartDao()?.getAllCartItems()?.let { cartItems ->
                cartItems.filter { cartItem ->
                    val currentDay = SimpleDateFormat("EEEE", Locale.ENGLISH)
                        .format(Date()).lowercase(Locale.getDefault())
                    // product_day is split on commas, trimmed and lower-cased, and an empty or
                    // missing list means every day. Example: "Monday, Friday" on a Friday with
                    // product_order_type "delivery" and orderType "pickup" is a valid day but the
                    // wrong type, so the row is returned.
                    val productDays = cartItem.product_day?.lowercase(Locale.getDefault())?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
                    val isValidDay = productDays.isEmpty() || productDays.contains(currentDay) || productDays.contains("all")
                    // "both" is compared exactly, while a specific type is compared ignoring case.
                    val isValidOrderType = cartItem.product_order_type == "both" ||
                            cartItem.product_order_type.equals(orderType, ignoreCase = true)

                    !(isValidDay && isValidOrderType)  // Keep only invalid items
                }
            } ?: emptyList()
        }

}

// Opens the item sheet when the menu has variants to choose from, otherwise adds it directly.
fun proceedToAddItemOrViewItem(selectedMenu: Menu, showRestaurantSheet: (Boolean) -> Unit) {
    // Example: price_option "Multiple" or menu_addon "YES" with two variants reports true; when
    // either holds, variants must be non-null as it is unwrapped, and an empty variant list falls
    // through to false.
    if (selectedMenu.price_option.equals("multiple", ignoreCase = true) ||
        selectedMenu.menu_addon.equals("yes", ignoreCase = true)
    ) {
        val variants = selectedMenu.variants
        if (variants!!.size > 0) {
            showRestaurantSheet(true)
            return
        }
    }
    showRestaurantSheet(false)
}

// Horizontal row of menu categories; the one at [categoryPosition] is drawn as selected.
// [scale] multiplies every size used in the row.
@Composable
fun ListOfCategroy(
    scale: Float,
    modifier: Modifier,
    listOfCategory: ArrayList<MenuItem>,
    categoryPosition: Int,
    onItemClick: (position: Int, menuItem: MenuItem) -> Unit
)
{
    // Items are keyed by position, so a key follows its index rather than its category. Only
    // unselected chips get an extra 5dp start padding, which is not scaled; a tap reports the
    // index and category and ignores the name the chip passes.
    LazyRow(modifier= modifier
        .fillMaxWidth(1f)
        .background(color = white, shape = RectangleShape)
        .padding(horizontal = 16 * scale.dp, vertical = 16 * scale.dp), content = {
        items(listOfCategory.size, key = {index ->
            index
        }){
            index ->
            val item = listOfCategory[index]
            MenuCategory(scale, itemViewState = item , if(categoryPosition==index) Modifier else Modifier.padding(start = 5.dp), categoryPosition==index)
            {
                onItemClick.invoke(index, item)
            }
        }
    })
}


@Composable
fun MenuCategory(
    scale: Float,
    itemViewState: MenuItem,
    modifier: Modifier = Modifier,
    selected: Boolean,
    onItemClick: (category_name: String) -> Unit
) {

    // Selected chips get a tinted fill and a primary border; unselected ones use offWhite for
    // both, so the border blends in. The click shows no ripple and passes the category name
    // through toNonNullString.
    Box(modifier = modifier
        .padding(horizontal = 4 * scale.dp, vertical = 4 * scale.dp)
        .clip(RoundedCornerShape(40 * scale.dp))
        .background(
            color = if (selected) transparent_primary else offWhite,
            shape = RectangleShape
        )
        .border(
            width = 1 * scale.dp,
            color = if (selected) primaryColor else offWhite,
            RoundedCornerShape(40 * scale.dp)
        )
        .clickable(interactionSource = null, indication = null) {
            onItemClick(itemViewState.category_name.toNonNullString())
        },
        contentAlignment = Alignment.Center
    ) {
        // The label is at least 50dp × scale wide and wraps to at most three lines; with scale 1.2
        // the font is 16.8sp on a 25.2sp line height.
        CommonTextViewSize14(
            modifier = modifier
                .padding(horizontal = 10 * scale.dp, vertical = 8 * scale.dp)
                .defaultMinSize(minWidth = 50 * scale.dp),
            text = itemViewState.category_name.toNonNullString(),
            fontSize = 14.sp * scale,
            fontWeight = FontWeight.W500,
            color = if (selected) primaryColor else grey,
            lineHeight = 21.sp * scale,
            fontFamily = gilroyNormalFont,
            maxLines = 3
        )
    }

}

/**
 * Individual menu items
 */
@Composable
fun MenuItems(
    ratio: Float,
    itemViewState: Menu,
    appDatabase: AppDatabase,
    modifier: Modifier = Modifier,
    currencySymbol: String,
    inBasket: Boolean,
    knowMoreRefresh: Boolean = false,
    isDynamicHeight: Boolean = false,
    onItemClick: (Menu) -> Unit,
    onRemoveItemClick: (Menu) -> Unit
) {

    // showKnowMore opens the description dialog; selectedQty holds the stored cart quantity, and
    // both holders are handed to the row content.
    val showKnowMoreState = remember { mutableStateOf(false) }
    var showKnowMore by showKnowMoreState
    val selectedQtyState = remember { mutableStateOf(0) }
    var selectedQty by selectedQtyState

    LaunchedEffect(key1 = knowMoreRefresh) {
    }

    // Both start empty on every composition and are wrapped in new Ref holders, so anything the
    // row content writes into them is not kept to the next composition.
    var mainText = ""
    var extraText = ""

    if (showKnowMore) {
        KnowMoreVoucherDialog(
            ratio,
            modifier,
            itemViewState.menu_description.toNonNullString(),
            itemViewState.menu_name.toNonNullString()
        ) {
            showKnowMore = false
        }
    }

    // Restarts when the item or knowMoreRefresh changes, so the stored cart quantity is read again
    // when the rows are refreshed; the DAO read runs on the IO dispatcher, and the result is
    // written back as state.
    LaunchedEffect(itemViewState, knowMoreRefresh) {
        try {
            withContext(Dispatchers.IO) {
                // Reads the quantity of this item already stored in the local cart
                selectedQty = appDatabase.cartDao().getMenuItemCartCounts(itemViewState.id)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The card height is the children's intrinsic minimum. The bottom margin is 17 or 20 times
    // ratio, so ratio 1.5 gives 25.5dp or 30dp.
    CommonBox(
        modifier = modifier
            .height(IntrinsicSize.Min),
        showBorder = false,
        padding = PaddingValues(
            horizontal = (15 * ratio).dp,
            vertical = (18 * ratio).dp
        ),
        margin = PaddingValues(
            bottom = ((if (isDynamicHeight) 17 else 20) * ratio).dp
        ),
        elevation = (5 * ratio).dp,
        shape = RoundedCornerShape((10 * ratio).dp),
    ) {
        menuItemsRowContent(
            itemViewState,
            ratio,
            modifier,
            Ref.ObjectRef<String>().apply { element = mainText },
            Ref.ObjectRef<String>().apply { element = extraText },
            currencySymbol,
            inBasket,
            selectedQtyState,
            showKnowMoreState,
            onItemClick,
            onRemoveItemClick
        )

    }
}

/**
 * Draws a category tab label with a bar behind its bottom edge, near-black when selected and light
 * grey otherwise.
 */
@Composable
fun MenuRowItem(
    ratio: Float,
    item: MenuItem,
    isSelected: Boolean = false
) {
    val tabIndicatorHeight = 6
    val selectedTabColor = if (isSelected) colorResource(id =
        R.color.black_1C1C1C)
    else colorResource(id = R.color.grey_D9D9D9)

    // This will be used to change the appearance of the category item
    Column {
        Box(
            Modifier
                .drawBehind {
                    // Example: ratio 1 gives a 6dp stroke; the line sits 2sp above the bottom edge
                    // and the stroke is centred on it, so half its width lies above that line and
                    // half below.
                    val tabIndicatorHeightPx = (tabIndicatorHeight * ratio).dp.toPx()
                    val lineY = size.height - 2.sp.toPx()
                    drawLine(
                        color = selectedTabColor,
                        start = Offset(0f, lineY),
                        end = Offset(size.width, lineY),
                        strokeWidth = tabIndicatorHeightPx
                    )
                }
        ) {
            // The font is 16sp × ratio, and the label is padded 16dp × ratio on each side and 5dp
            // × ratio below, keeping the text clear of the bar.
            val fontSize = 16.sp * ratio
            val tabTitle = item.category_name.toNonNullString()
            CommonTextViewSize16(
                Modifier
                    .padding(horizontal = (16 * ratio).dp)
                    .padding(bottom = (5 * ratio).dp),
                tabTitle,
                fontSize,
                FontWeight(500),
                black,
                gilroyMediumBoldFont
            )
        }
    }
}
