package com.alvarix.ui.menu

import android.util.Log
import androidx.compose.foundation.lazy.rememberLazyListState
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
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.AllOffers
import com.alvarix.model.Menu
import com.alvarix.model.Restaurant
import com.alvarix.model.TimeSlotResponse
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.home.HomePageViewModel
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.launch

@Composable
fun RestaurantMenuPage(
    modifier: Modifier = Modifier,
    navController: NavController,
    baseViewModel: BaseViewModel,
    restaurantId: String,
    cartViewModel: CartViewModel,
    homePageViewModel: HomePageViewModel,
) {
    val context = LocalContext.current
    val preferences = MyPreferences(context)
    val database = AppDatabase.getInstance(context)
    val coroutineScope = rememberCoroutineScope()

    // Looks the item up through a probe Menu that only carries the id.
    fun findMenuItemById(menuList: SnapshotStateList<Menu>, id: Int): Menu? {
        // -1 is the no-selection value, the same as the initial selectedMenuItemId, and it always
        // yields null.
        if (id != -1) {
            try {
                val menu = Menu()
                menu.id = id
                Log.e("menu_size find menu", "" + menuList.size)
                if (menuList.size > 0) {
                    // indexOf compares with equals, so a match depends on Menu's equality
                    // accepting a probe that only has its id set.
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

    // Reads false until the preference flow first emits.
    val isLoggedIn by preferences.isLoggedIn().collectAsState(initial = false)
    var restaurant by remember { mutableStateOf(Restaurant()) }
    var selectedOrderTypeIndex by remember { mutableIntStateOf(0) }
    var cartItemCount by remember { mutableIntStateOf(0) }
    var cartTotal by remember { mutableFloatStateOf(0f) }
    var showCartDrawer by remember { mutableStateOf(false) }
    var showAllergyDialog by remember { mutableStateOf(false) }
    var searchQuery by remember { mutableStateOf("") }
    var showMenuItemSheet by remember { mutableStateOf(false) }
    var showRepeatItemSheet by remember { mutableStateOf(false) }
    val showRestaurantInfo by remember { mutableStateOf(false) }
    var showClosedDialog by remember { mutableStateOf(false) }
    var showPreOrderDialog by remember { mutableStateOf(false) }
    var showDineInDialog by remember { mutableStateOf(false) }
    var refreshCart by remember { mutableStateOf(false) }
    var isMenuLoading by remember { mutableStateOf(true) }
    var showOfferDialog by remember { mutableStateOf(false) }
    var showLoginDialog by remember { mutableStateOf(false) }
    var showClearCartDialog by remember { mutableStateOf(false) }
    var selectedMenu by remember { mutableStateOf<Menu?>(null) }
    var selectedCategory by remember { mutableStateOf("") }
    var allergyNote by remember { mutableStateOf("") }
    val selectedMenuItemId by remember { mutableIntStateOf(-1) }

    var isBackRequested by remember { mutableStateOf(false) }
    val cartList = remember { mutableStateListOf<Menu>() }
    // derivedStateOf makes readers recompose only when the size changes, not on every list edit.
    val cartListSize = remember { derivedStateOf { cartList.size } }
    var showDeliveryTimeSheet by remember { mutableStateOf(false) }
    var showOrderTypeDialog by remember { mutableStateOf(false) }
    var isDeliveryAvailable by remember { mutableStateOf(false) }
    var isPickupAvailable by remember { mutableStateOf(false) }
    // "not_selected" marks that neither delivery nor pickup is chosen.
    var orderType by remember { mutableStateOf("not_selected") }
    var hasPendingDeliveryOrderType by remember { mutableStateOf(false) }
    var timeSlotResponse by remember { mutableStateOf<TimeSlotResponse?>(null) }
    val timeSlotResource by baseViewModel.hitAvailableTimeSlot.observeAsState()
    var showScheduleDialog by remember { mutableStateOf(false) }
    var isSearchEnabled by remember { mutableStateOf(false) }
    var showTableBookingDialog by remember { mutableStateOf(false) }
    var showOfferInfoDialog by remember { mutableStateOf(false) }
    val menuList = remember { mutableStateListOf<Menu>() }
    val menuListSize = remember { derivedStateOf { menuList.size } }
    var selectedOffer by remember { mutableStateOf<AllOffers?>(null) }
    var firstVisibleIndex by remember { mutableIntStateOf(0) }
    var headerMode by remember { mutableStateOf(HeaderMode.LOCATION) }

    val listState = rememberLazyListState()

    // Keyed on the id alone, so a later change to menuList without an id change does not re-run
    // the lookup.
    LaunchedEffect(selectedMenuItemId) {
        selectedMenu = findMenuItemById(menuList, selectedMenuItemId)
    }

    val onListScrolled = remember {
        {
            firstVisibleIndex = listState.firstVisibleItemIndex
        }
    }

    // Remembered once, but it reads headerMode and the other delegated states at call time, so it
    // always sees their current values.
    val onBackClick = remember {
        {
            // In search mode, back only leaves search and clears the query. It does not request
            // navigation.
            if (headerMode == HeaderMode.SEARCH) {
                searchQuery = ""
                headerMode = HeaderMode.LOCATION
            } else {
                isBackRequested = true
            }
        }
    }

    val onScheduleDialogDismiss = remember {
        {
            showScheduleDialog = false
        }
    }

    val onOfferInfoDialogDismiss = remember {
        {
            showOfferInfoDialog = false
        }
    }

    val menuResource by homePageViewModel.testOutCategoryWiseMenuData.observeAsState()

    val onOrderTypeSelected = remember {
        { isDismissed: Boolean, order_type: String, deliveryAvailable: Boolean, pickupAvailable: Boolean ->
            if (!isDismissed && order_type.toNonNullString() != "") {
                if (order_type.toNonNullString() != "") {
                    isDeliveryAvailable = deliveryAvailable
                    isPickupAvailable = pickupAvailable
                    // When only one mode is offered it is forced: index 0 means delivery and index
                    // 1 means pickup.
                    if (isDeliveryAvailable && !isPickupAvailable) {
                        selectedOrderTypeIndex = 0
                        orderType = "delivery"
                    } else if (isPickupAvailable && !isDeliveryAvailable) {
                        selectedOrderTypeIndex = 1
                        orderType = "pickup"
                    } else if (hasPendingDeliveryOrderType) {
                        selectedOrderTypeIndex = 0
                        orderType = "delivery"
                        hasPendingDeliveryOrderType = false
                    }
                } else {
                    isDeliveryAvailable = false
                    isPickupAvailable = false
                }
            } else {
                isDeliveryAvailable = false
                isPickupAvailable = false
                orderType = "not_selected"
            }
            // The dialog closes on every path, including dismissal.
            showOrderTypeDialog = false
        }
    }

    // Runs only when the page leaves composition and clears the menu data held by
    // homePageViewModel.
    DisposableEffect(Unit) {
        onDispose {
            homePageViewModel.clearMenuData()
        }
    }

    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateAsState()
    var showUnavailableDialog by remember { mutableStateOf(false) }
    val itemVisibilityResource by baseViewModel.hitCheckItemVisiblity.observeAsState()
    val restaurantDetailResource by homePageViewModel.restaurantDetailData.observeAsState()
    val isLoading by baseViewModel.isLoading.observeAsState(false)
    val offersResource by homePageViewModel.offersData.observeAsState()

    // Re-reads every cart row from the database rather than adjusting the counters by a
    // difference.
    fun updateCheckout() {
        coroutineScope.launch {
            val cartItems = database.cartDao().getAllCartItems()
            // Counts units, not rows. Two rows with quantities 2 and 3 give 5.
            cartItemCount = cartItems.sumOf { it.quantity }
            // Prices are summed first and only the total is converted to Float.
            cartTotal = cartItems.sumOf { it.totalPrice }.toFloat()
        }
    }

    val onItemAdded = remember {
        { itemAdded: Boolean ->
            Log.e("TAG", "RestaurantMenuPage: itemAdded " + itemAdded)
            // The restaurant is saved and the cart refreshed only when its id is positive. The
            // sheet closes either way.
            if (restaurant.id > 0) {
                preferences.saveOrderRestaurant(restaurant)
                // Only the flip of refreshCart matters, not its value. Each toggle signals that
                // the cart changed.
                refreshCart = !refreshCart
                updateCheckout()
            }
            showMenuItemSheet = false
        }
    }

    val onCartUpdated = remember {
        { _: Boolean ->
            refreshCart = !refreshCart
            updateCheckout()
            showRepeatItemSheet = false
        }
    }
}
