package com.alvarix.ui.online_basket

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Rewards
import com.alvarix.model.TipModel
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.transparent_primary
import com.alvarix.ui.theme.white
import resource.ResourceStatus
import android.util.Log
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.CartItem
import com.alvarix.model.Menu
import com.alvarix.model.TimeSlot
import com.alvarix.model.TimeSlots
import com.alvarix.ui.common_widget.getCartCharges
import com.alvarix.ui.common_widget.getTip
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.menu.addItemToCart
import com.alvarix.ui.time_slots.TimeSlotsDialog
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.currentDate
import com.alvarix.utils.formatMili
import com.alvarix.utils.showCustomToast
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Status
import android.content.Context
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.Restaurant
import com.alvarix.model.TimeSlotResponse
import com.alvarix.model.UploadCartItems
import java.util.ArrayList

@Composable
fun GetRewards(rewardsViewModel: BaseViewModel, onApiResult: (Rewards?) -> Unit) {
    val rewardState = rewardsViewModel.fetchRewards.collectAsState()
    // Keyed on Unit, so the fetch runs once when this enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        rewardsViewModel.fetchRewardsApi()
    }
    // This block runs again on every recomposition while a result is held, so onApiResult can be
    // called more than once with the same value.
    rewardState.value?.let { resource ->
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                // A SUCCESS resource must carry a non-null Rewards, or this cast throws.
                val result = resource.data as Rewards
                onApiResult(result)
            }
            ResourceStatus.ERROR -> {
                onApiResult(null)
            }
            else -> {}
        }
    }
}

@Composable
fun GetTip(
    scale: Float,
    itemViewState: TipModel,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    onItemClick: (Double) -> Unit
) {
    val backgroundColor = if (isSelected) transparent_primary else white
    val borderColor = if (isSelected) primaryColor else grey
    val textColor = if (isSelected) primaryColor else black
    // Sizes scale linearly; with scale 1.5 this padding is 6dp and the corner radius is 60dp.
    val padding = 4 * scale
    val cornerRadius = 40 * scale
    // Keyed on the callback and item so the click lambda stays the same across recompositions
    // until either changes.
    val clickHandler = remember(onItemClick, itemViewState) { { onItemClick(itemViewState.amount) } }
    Box(
        modifier = Modifier.padding(horizontal = padding.dp, vertical = padding.dp),
        contentAlignment = Alignment.Center
    ) {
        // Clip comes first so the background and click ripple follow the rounded shape.
        CommonTextViewSize14(
            modifier = modifier
                .clip(RoundedCornerShape(cornerRadius.dp))
                .background(backgroundColor)
                .border(BorderStroke((1 * scale).dp, borderColor), RoundedCornerShape(cornerRadius.dp))
                .padding(horizontal = (10 * scale).dp, vertical = padding.dp)
                .defaultMinSize(minWidth = (50 * scale).dp)
                .clickable(onClick = clickHandler),
            text = itemViewState.title,
            fontSize = 12.sp * scale,
            fontWeight = FontWeight(500),
            color = textColor,
            lineHeight = 21.sp * scale,
            fontFamily = montserratMediumFont,
            textAlign = TextAlign.Center,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OnlineOrderBasket(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    selectedRestaurant: String = "",
    fromWhichScreen: String = "",
    baseViewModel: BaseViewModel = hiltViewModel(),
    viewModel: CartViewModel? = hiltViewModel<CartViewModel>()
) {
    // My Preferences
    val myPreferences = MyApp.ourInstance.myPreferences
    val currencySymbolText = currencySymbol(MyApp.ourInstance.myPreferences)

    // App DataBase Manager
    val appDatabase = MyApp.appdataBase()

    // Remember Cart Item
    var cartItem by remember { mutableStateOf<CartItem?>(null) }

    // Remember Menu Item
    var menuItem by remember { mutableStateOf<Menu?>(null) }

    var showBottomSheet by remember { mutableStateOf(false) }

    // Remember Navigate Back
    var isNavigateBack by remember { mutableStateOf(false) }

    var increaseQuantity by remember { mutableStateOf(false) }
    var showSuggestions by remember { mutableStateOf(false) }
    var decreaseQuantity by remember { mutableStateOf(false) }
    var showDialog by remember { mutableStateOf(false) }

    // Remember Cart Items Restaurant id
    var cartItemsRestaurantId by remember { mutableIntStateOf(0) }

    var cartCount by remember { mutableIntStateOf(0) }

    // Remember Selected Date
    var selectedDate by remember { mutableStateOf(currentDate("yyyy-MM-dd")) }

    var isAddingToCart by remember { mutableStateOf(false) }
    var showVoucherDialog by remember { mutableStateOf(false) }
    var restaurantStatusMessage by remember { mutableStateOf("") }
    var restaurantName by remember { mutableStateOf("") }
    var isRestaurantOpen by remember { mutableStateOf(true) }

    // Remember Show Loading UI
    var showLoadingUI by remember { mutableStateOf(false) }

    var isMenuLoaded by remember { mutableStateOf(false) }

    // Remember Show Empty UI
    var showEmptyUi by remember { mutableStateOf(false) }

    // Remember Update Cart Items
    var updateCartItems by remember { mutableStateOf(false) }

    var updateCartTotal by remember { mutableStateOf(false) }
    var showTimeSlotsDialog by remember { mutableStateOf(false) }
    var showClosedDialog by remember { mutableStateOf(false) }

    // Remember Fetch Restaurant Details
    var fetchRestaurantDetails by remember { mutableStateOf(false) }

    val cartItems = remember { mutableStateListOf<CartItem>() }
    var fetchRestaurantMenu by remember { mutableStateOf(false) }
    var fetchTimeSlots by remember { mutableStateOf(false) }
    var fetchRewards by remember { mutableStateOf(false) }
    var fetchCheckoutMessage by remember { mutableStateOf(false) }
    var uploadCart by remember { mutableStateOf(false) }
    var deleteCart by remember { mutableStateOf(false) }
    var fetchOfferCheck by remember { mutableStateOf(false) }
    var showRewardsDialog by remember { mutableStateOf(false) }
    var fetchProfileDetail by remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()

    var isFirstLoad by remember { mutableStateOf(true) }

    // With partial expansion skipped, the sheet opens fully expanded or stays hidden, never
    // half-open.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Local Context
    val context = LocalContext.current

    // Remember Getting Tip
    val gettingTipJSON = remember { mutableStateListOf<Any>() }
    // The list is cleared and refilled on every recomposition, so it always mirrors the latest
    // getTip() result rather than the first one.
    gettingTipJSON.clear()
    gettingTipJSON.addAll(getTip())

    // Remember Cart Charges JSON
    val cartChargesJSON = remember { mutableStateListOf<Any>() }
    cartChargesJSON.clear()
    cartChargesJSON.addAll(getCartCharges())

    // Remember Restaurant Is Tip
    var restaurantIsTip by remember { mutableStateOf(true) }

    // Onetime Call - Like "InitState" from LifeCycle
    LaunchedEffect(Unit) {
        // Check Logged-In User
        if (myPreferences.loggedInUser != null) {
            // The viewModel parameter is nullable, but this screen requires it: every `!!` on it
            // throws if no CartViewModel was supplied.
            viewModel!!.loggedInUser = myPreferences.loggedInUser
            viewModel.customerId.value =
                if (viewModel.loggedInUser != null) viewModel.loggedInUser?.id.toString() else ""
        }

        // Read the restaurant of the stored cart
        withContext(Dispatchers.IO) {
            // The stored cart holds items from one restaurant, and its id drives the whole screen.
            // 0 means there is no database or no cart row, which leads to the empty state below.
            viewModel?.res_id?.value = appDatabase?.cartDao()?.getRestaurantId() ?: 0
        }

        // Check Postcode In App
        if (myPreferences.currentPostcode != null) {
            viewModel!!.defaultPostcode.value = myPreferences.currentPostcode!!
        }

        // Check Default Address In App
        if (myPreferences.currentAddress != null) {
            viewModel!!.defaultAddress.value = myPreferences.currentAddress!!
        }

        Log.e(
            "TAG",
            "BasketRestaurant: " + Gson().toJson(MyApp.ourInstance.myPreferences.orderRestaurant)
        )
        Log.e("TAG", "defaultAddress: " + myPreferences.currentAddress)

        // Check Site Setting
        viewModel!!.siteSettings.value = myPreferences.siteSetting!!

        // Check ID Of Restaurant
        if (viewModel.res_id.value > 0) {
            // A stored cart exists, so loading starts with the restaurant details and the empty UI
            // stays hidden.
            showLoadingUI = true
            fetchRestaurantDetails = true
            showEmptyUi = false
        } else {
            showLoadingUI = false
            fetchRestaurantDetails = false
            showEmptyUi = true

            // The screen pops back only when it was opened from these two screens, and only once.
            // isNavigateBack stops repeated pops if this path runs again.
            if ((fromWhichScreen == "HOME_PAGE" || fromWhichScreen == "RESTAURANT_MENU_PAGE") &&
                !isNavigateBack
            ) {
                isNavigateBack = true
                navController?.popBackStack()
            }
        }
    }

    // Collect suggested menu items that are not in the cart yet
    if (showSuggestions) {
        // Suggestions are menu entries with is_suggest == 1 that are not already in the local
        // cart. showSuggestions is reset only when the menu is non-empty, so with no menu this
        // block stays active.
        val suggestionArray = remember { mutableStateListOf<Menu>() }
        LaunchedEffect(showSuggestions) {
            try {
                if (viewModel!!.listOfMenu.size > 0) {
                    val iterator = viewModel.listOfMenu.listIterator()
                    while (iterator.hasNext()) {
                        val menu = iterator.next()
                        if (menu.is_suggest != 1) {
                            continue
                        }
                        var isNotInCart = false
                        // Each cart lookup runs on the IO dispatcher, one query per suggested menu
                        // entry.
                        withContext(Dispatchers.IO) {
                            isNotInCart = appDatabase?.cartDao()?.getCartItemByMenuId(menu.id) == null
                        }
                        if (isNotInCart) {
                            suggestionArray.add(menu)
                        }
                    }
                    // The published list is replaced on Main, so readers see either the old
                    // suggestions or the full new set.
                    withContext(Dispatchers.Main) {
                        viewModel.suggestionList.clear()
                        viewModel.suggestionList.addAll(suggestionArray)
                    }
                    showSuggestions = false
                }
            } catch (e: ConcurrentModificationException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    if (fetchProfileDetail) {
        val profileDetail by baseViewModel.getProfileDetail.collectAsState()
        // LaunchedEffect(true) fires once each time this block enters composition. Clearing the
        // flag on success or error removes the block, so raising the flag again triggers a fresh
        // call.
        LaunchedEffect(true) {
            baseViewModel.callProfileDetail()
        }
        when (profileDetail?.status) {
            Status.LOADING -> {}
            Status.SUCCESS -> {
                val user = profileDetail!!.data
                myPreferences.saveLoggedInUser(user)
                viewModel!!.loggedInUser = user
                fetchProfileDetail = false
            }

            Status.ERROR -> {
                fetchProfileDetail = false
            }

            else -> {}
        }
    }

    // The load chain is restaurant details first. Menu and time slots then start together, because
    // both need the restaurant id.
    if (fetchRestaurantDetails) {
        FetchRestaurantDetail(
            baseViewModel,
            viewModel!!.res_id.value.toString(),
            myPreferences
        ) { restaurant ->
            fetchRestaurantDetails = false
            viewModel.restaurant.value = restaurant
            fetchRestaurantMenu = true
            fetchTimeSlots = true
        }
    }

    if (fetchRestaurantMenu) {
        FetchRestaurantMenuCategory(baseViewModel, viewModel!!.res_id.value.toString()) { menuList ->
            fetchRestaurantMenu = false
            viewModel.listOfMenu.clear()
            viewModel.listOfMenu.addAll(menuList)
            isMenuLoaded = true
            showSuggestions = true
            scope.launch(Dispatchers.IO) {
                cartCount = appDatabase?.cartDao()?.getCartSummary()?.items ?: 0
            }
            // Whichever of menu or time slots finishes clears the loading UI.
            showLoadingUI = false
        }
    }

    if (fetchTimeSlots) {
        FetchTimeSlots(
            baseViewModel,
            viewModel!!.res_id.value.toString(),
            selectedDate
        ) { response ->
            viewModel.selectedTimeSlot.value = response
            fetchTimeSlots = false
            showLoadingUI = false
        }
    }

    // The checkout message needs a logged-in user. For guests the flag stays set and nothing is
    // fetched.
    if (fetchCheckoutMessage && myPreferences.loggedInUser != null) {
        val restaurantId = viewModel!!.restaurant.value?.id.toString()
        FetchCheckoutMessage(baseViewModel, restaurantId, viewModel.orderType.value) { _ ->
            fetchCheckoutMessage = false
        }
    }

    if (uploadCart && myPreferences.loggedInUser != null) {
        val userId = viewModel!!.loggedInUser?.id.toString()
        // The upload array is serialized with Gson just before the call, so it reflects the array
        // at the moment of this composition.
        val cartJson = Gson().toJson(viewModel.uploadCartArray)
        UploadCartOnline(baseViewModel, userId, cartJson) {
            uploadCart = false
        }
    }

    // For a guest, deleteCart is never reset, because only the callback of DeleteCartOnline clears
    // it.
    if (deleteCart) {
        if (viewModel!!.loggedInUser != null) {
            DeleteCartOnline(baseViewModel) {
                deleteCart = false
            }
        }
    }

    // This requires selectedTimeSlot to be non-null whenever validation is requested with a
    // restaurant present, otherwise the `!!` throws. The flag is cleared inside the callback, so
    // validation runs once per request.
    if (viewModel!!.validateRestaurantOpening.value && viewModel.restaurant.value != null) {
        val restaurant = viewModel.restaurant.value!!
        val timeSlotResponse = viewModel.selectedTimeSlot.value!!
        validateRestaurantOpeningAndClosing(restaurant, timeSlotResponse) { isOpen, message, _, showClosed ->
            viewModel.validateRestaurantOpening.value = false
            isRestaurantOpen = isOpen
            restaurantStatusMessage = message
            showClosedDialog = showClosed
            // Once opening status is known, the checkout message is requested and the cart is
            // re-read from the database.
            fetchCheckoutMessage = true
            updateCartItems = true
        }
    }

    // An empty cart shows the empty UI, deletes the online copy and leaves the screen once. A
    // non-empty cart is re-uploaded and its totals are recomputed.
    if (updateCartItems) {
        updateCartAdapterAndAmount(appDatabase) { cartList ->
            updateCartItems = false
            // cartCount here is the number of cart rows. The summary path below uses the summary's
            // item count instead.
            cartCount = cartList.size
            if (cartList.isEmpty()) {
                showEmptyUi = true
                deleteCart = true
                if ((fromWhichScreen == "HOME_PAGE" || fromWhichScreen == "RESTAURANT_MENU_PAGE") &&
                    !isNavigateBack
                ) {
                    isNavigateBack = true
                    navController?.popBackStack()
                }
            } else {
                uploadCart = true
                updateCartTotal = true
            }
        }
    }

    // Keying on the flag discards and recreates this subtree each time the flag flips. A new
    // increment therefore starts from a fresh composition instead of reusing the previous one.
    key(increaseQuantity) {
        if (cartItem != null && increaseQuantity) {
            val localContext = LocalContext.current
            incrementItemQuantity(localContext, cartItem!!, appDatabase) { _ ->
                increaseQuantity = false
                showSuggestions = true
                uploadCart = true
                updateCartTotal = true
            }
        }
    }

    // The decrement also re-reads the cart, because a quantity going to zero can remove the item
    // and empty the cart.
    key(decreaseQuantity) {
        if (cartItem != null && decreaseQuantity) {
            val localContext = LocalContext.current
            decrementItemQuantity(localContext, cartItem!!, appDatabase) { _ ->
                decreaseQuantity = false
                updateCartItems = true
                showSuggestions = true
                uploadCart = true
                updateCartTotal = true
            }
        }
    }

    // Read the cart summary off the main thread, then publish it
    if (updateCartTotal) {
        try {
            // The summary is read on IO, and cartCount and fetchOfferCheck are set on Main. The
            // offer check therefore always runs against the updated item count.
            scope.launch(Dispatchers.IO) {
                val items = appDatabase?.cartDao()?.getCartSummary()!!.items
                val total = appDatabase?.cartDao()?.getCartSummary()!!.total
                scope.launch(Dispatchers.Main) {
                    cartCount = items
                    fetchOfferCheck = true
                }
                updateCartTotal = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    if (showTimeSlotsDialog) {
        var slots = TimeSlots()
        if (viewModel.orderType.value == "delivery") {
            // Only "delivery" and "pickup" pick slots, and the matching slot group must be present
            // or the `!!` throws. Any other order type shows an empty TimeSlots.
            slots = viewModel.selectedTimeSlot.value?.delivery!!
        } else if (viewModel.orderType.value == "pickup") {
            slots = viewModel.selectedTimeSlot.value?.pickup!!
        }
        // Without a first available date the dialog is not shown, and the user sees a toast
        // instead.
        if (toNonNullString(viewModel.firstDate.value) != "") {
            var selectedSlot: TimeSlot? = if (viewModel.orderType.value == "delivery") {
                if (viewModel.selectedSlotDelivery.value != null) viewModel.selectedSlotDelivery.value else null
            } else if (viewModel.selectedSlot.value != null) {
                viewModel.selectedSlot.value
            } else {
                null
            }
            // If nothing is chosen yet and the first slot is "asap", an ASAP slot dated today is
            // preselected. For example, a call at any time on 2024-03-05 gives date "2024-03-05".
            if (selectedSlot == null &&
                toNonNullString(viewModel.firstSlot.value).equals("asap", true)
            ) {
                selectedSlot = TimeSlot()
                selectedSlot.name = "As soon as possible"
                selectedSlot.time = "Asap"
                selectedSlot.day = "Today"
                selectedSlot.date = formatMili(System.currentTimeMillis(), "yyyy-MM-dd")
            }
            // The comparison ignores case. A null currentStatus yields false, so the dialog treats
            // the restaurant as closed.
            val isOpen = viewModel.restaurant.value?.currentStatus.equals("Open", true)
            TimeSlotsDialog(
                onDismiss = { showTimeSlotsDialog = false },
                timeSlots = slots,
                selectedTimeSlot = selectedSlot,
                onTimeSlotSelected = { timeSlot ->
                    if (viewModel.orderType.value == "delivery") {
                        viewModel.selectedSlotDelivery.value = timeSlot
                    } else {
                        viewModel.selectedSlot.value = timeSlot
                    }
                    fetchOfferCheck = true
                },
                isRestaurantOpen = isOpen
            )
        } else {
            showCustomToast(context, "Sorry, Date and time slots are currently not available")
        }
    }

    // The offer check is only made for logged-in users. For guests the flag stays set but no call
    // is made.
    if (fetchOfferCheck && myPreferences.loggedInUser != null) {
        val offerCheckResponse by baseViewModel.offerCheckApi.collectAsState()
        LaunchedEffect(true) {
            baseViewModel.callOfferCheckApi(generateOfferCheckParams(viewModel))
        }
        if (offerCheckResponse != null) {
            when (offerCheckResponse?.status) {
                Status.LOADING -> {}
                Status.SUCCESS -> {
                    if (offerCheckResponse?.data != null) {
                        viewModel.offerCheckOrder.value = offerCheckResponse?.data
                        // The flag is cleared only on a successful response with data. An error
                        // leaves it set, and the effect does not run again while the block stays
                        // composed.
                        fetchOfferCheck = false
                        // Rewards apply only when both the user and the restaurant allow them
                        if (myPreferences.rewardPoint != null) {
                            val rewardOption = myPreferences.rewardPoint?.reward_option
                            if (rewardOption != null && rewardOption.equals("yes", true) &&
                                viewModel.restaurant.value != null
                            ) {
                                val restaurantRewardOption = viewModel.restaurant.value!!.reward_option
                                if (restaurantRewardOption != null &&
                                    restaurantRewardOption.equals("yes", true)
                                ) {
                                    fetchRewards = true
                                } else {
                                    // When rewards are not allowed, the redeem amount is forced to
                                    // zero before the voucher is revalidated, so no earlier
                                    // redemption carries over.
                                    viewModel.cartRedeem.value = 0.0f
                                    viewModel.validateVoucher(false)
                                }
                            } else {
                                viewModel.cartRedeem.value = 0.0f
                                viewModel.validateVoucher(false)
                            }
                        } else {
                            viewModel.cartRedeem.value = 0.0f
                            viewModel.validateVoucher(false)
                        }
                    }
                }

                Status.ERROR -> {
                    Log.e("TAG", "offerCheckObserver: " + offerCheckResponse?.message)
                }

                else -> {}
            }
        }
    }

    if (fetchRewards && myPreferences.loggedInUser != null) {
        GetRewards(baseViewModel) { _ ->
            fetchRewards = false
            // Once rewards arrive, the voucher is revalidated against the new reward data.
            viewModel.validateVoucher(false)
        }
    }

    if (isAddingToCart) {
        // menuItem must be set before isAddingToCart is raised, or the `!!` throws. After adding,
        // suggestions and cart contents are refreshed, because the new item may have been a
        // suggestion.
        addItemToCart(menuItem!!, appDatabase) { _ ->
            isAddingToCart = false
            showSuggestions = true
            updateCartItems = true
        }
    }

    WithDesignScale {
        OnlineOrderBasketContent(
            scope = scope,
            viewModel = viewModel,
            sheetState = sheetState,
            navController = navController,
            myPreferences = myPreferences,
            modifier = modifier,
            showBottomSheet = showBottomSheet,
            cartItems = cartItems,
            cartItem = cartItem,
            decreaseQuantity = decreaseQuantity,
            fetchCheckoutMessage = fetchCheckoutMessage,
            fetchOfferCheck = fetchOfferCheck,
            isFirstLoad = isFirstLoad,
            showClosedDialog = showClosedDialog,
            restaurantStatusMessage = restaurantStatusMessage,
            showVoucherDialog = showVoucherDialog,
            menuItem = menuItem,
            showSuggestions = showSuggestions,
            updateCartItems = updateCartItems,
            showDialog = showDialog,
            showRewardsDialog = showRewardsDialog,
            uploadCart = uploadCart,
            showLoadingUI = showLoadingUI,
            showEmptyUi = showEmptyUi,
            database = appDatabase,
            currencySymbol = currencySymbolText,
            showTimeSlotsDialog = showTimeSlotsDialog,
            increaseQuantity = increaseQuantity,
            isAddingToCart = isAddingToCart,
            context = context,
            cartCount = cartCount
        )
    }
}

@Composable
fun updateCartAdapterAndAmount(
    appDatabase: AppDatabase?,
    onResult: (ArrayList<UploadCartItems>) -> Unit,
) {
    val cartItemArrayList = ArrayList<UploadCartItems>()
    var cartItems = ArrayList<UploadCartItems>()
    // Keyed on Unit, so the cart is loaded once when this enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        try {
            cartItems.clear()
            cartItemArrayList.clear()
            withContext(Dispatchers.IO) {
                val data = appDatabase?.cartItemDao()?.getAll()
                data?.let { response ->
                    response.mapIndexed { index, uploadCartItems ->
                        uploadCartItems.no =
                            (index + 1).toString()
                        // A deal's menu_id becomes its addon ids joined by commas, skipping nulls:
                        // ids 4, null, 7 give "4,7".
                        if (uploadCartItems.is_deal) {
                            uploadCartItems.menu_id =
                                uploadCartItems.deals_addon_ids.mapNotNull {
                                    it.product_addon_id
                                }
                                    .joinToString(",")
                        }
                    }
                    // The items are changed in place and the result of mapIndexed is dropped, so
                    // this list holds the renumbered items. If getAll gives null, onResult
                    // receives the empty list.
                    cartItems = ArrayList(response)
                }
            }
            onResult(cartItems)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Add to array::", "" + e.printStackTrace())
        }
    }
}

@Composable
fun incrementItemQuantity(
    context: Context,
    selectedCartItem: CartItem,
    appDatabase: AppDatabase?,
    onUpdateItem: (CartItem) -> Unit,
) {
    LaunchedEffect(selectedCartItem) {
        val cartItem = withContext(Dispatchers.IO) {
            // The row is read again rather than trusting selectedCartItem. Null means it was
            // deleted, which shows the toast.
            appDatabase?.cartItemDao()?.getCartItemById(selectedCartItem.id)
        }
        cartItem?.let {
            it.quantity += 1
            // With addon 1.5, menu 8 and quantity 3, the total is 28.5.
            it.total =
                (it.addon_price + it.menu_price) * it.quantity
            withContext(Dispatchers.IO) {
                appDatabase?.cartItemDao()
                    ?.update(it)
            }
            onUpdateItem(it)
        } ?: run {
            context.showCustomToast("Item already removed")
        }
    }
}

fun isSlotsAvailable(timeSlots: TimeSlots): Boolean {
    return timeSlots.today.toNonNullString().isNotEmpty()
}

@Composable
fun validateRestaurantOpeningAndClosing(
    restaurant: Restaurant,
    timeSlotsModel: TimeSlotResponse,
    onValidateRestaurant: (isRestaurantOpened: Boolean, deliveryType: String, deliveryButtonEnable: Boolean, pickUpButtonEnable: Boolean) -> Unit,
) {
    Log.e("TAG", "validateRestauran:")
    // The first argument is true only here: status is false, online_order is "no", or both
    // delivery and pickup are "no".
    if (restaurant.status && !(restaurant.online_order.equals(
            "no", true
        ) || (restaurant.restaurant_delivery.equals(
            "no", true
        ) && restaurant.restaurant_pickup.equals("no", true)))
    ) {
        // Delivery wins when both modes have slots. Each "yes" mode needs its slot list to be
        // non-null.
        if (restaurant.restaurant_delivery.equals(
                "yes", true
            ) && isSlotsAvailable(timeSlotsModel.delivery!!)
        ) {
            // Pickup stays enabled unless it is "no", even if it isn't "yes".
            val pickUpButtonEnable = !restaurant.restaurant_pickup.equals(
                "no", true
            ) && isSlotsAvailable(timeSlotsModel.pickup!!)
            Log.e("TAG", "validateRestauran:DELIVERY")
            onValidateRestaurant(
                false,
                "delivery",
                true,
                pickUpButtonEnable
            )
        } else if (restaurant.restaurant_pickup.equals(
                "yes", true
            ) && isSlotsAvailable(timeSlotsModel.pickup!!)
        ) {
            Log.e("TAG", "validateRestauran:PICKUP")
            onValidateRestaurant(false, "pickup", false, true)
        } else {
            Log.e("TAG", "validateRestauran:NOT_SELECTED")
            onValidateRestaurant(false, "", false, false)
        }
    } else {
        Log.e("TAG", "validateRestauran:1")
        onValidateRestaurant(true, "", false, false)
    }
}
