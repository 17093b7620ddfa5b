/*
 * Hosts the dine-in menu screen. It decodes the restaurant and any created order from JSON
 * arguments, keeps dialog, selection and scroll state in remembered holders, and passes them to
 * DineInMenuPageContent under a design scale. Around that content it loads categories once, keeps
 * the selected menu index in step with scrolling, and routes Back to a cancel or exit dialog. It
 * also sends the favourite toggle, folds its result into the shared favourites list, and leaves
 * through popBackWithClear once the order completes or is rejected. Helpers below build an
 * OrderItem from a product, render one menu card, and add a menu's first variant to the local cart
 * table.
 */
package com.alvarix.ui.dinein_menu

import android.net.Uri
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.DineInMenus
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.Menu
import com.alvarix.model.Order
import com.alvarix.model.OrderItem
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.coupon.KnowMoreVoucherDialog
import com.alvarix.ui.edit_dinein_product.AddonIngredientBottomSheet
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.showCustomToast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resource.ResourceStatus

/**
 * Returns null without touching storage when the database is null. The cart code below calls it on
 * the IO dispatcher.
 */
suspend fun insertCartItem(db: AppDatabase?, item: CartItem) =
    db?.cartDao()?.insertAll(item)

/**
 * Both mDineInRestaurantModal and mCreatedOrder are JSON strings. A null or empty restaurant
 * string leaves the restaurant null and skips viewModel.setRestaurant.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DineInMenuPage(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    baseViewModel: BaseViewModel,
    mDineInRestaurantModal: String?,
    mCreatedOrder: String? = null,
    viewModel: DineInMenuViewModel
) {
    val uiState by viewModel.uiState.collectAsState()
    // order starts as a fresh Order and is replaced only when mCreatedOrder has content. That
    // parse runs on every recomposition and is written into viewModel.createdOrder, which the back
    // handler reads.
    var order: Order? = Order()
    if (mCreatedOrder.toNonNullString() != "") {
        order = if (!mCreatedOrder.isNullOrEmpty()) {
            // The anonymous TypeToken subclass captures the Order type for Gson's generic
            // fromJson.
            val type = object : TypeToken<Order>() {}.type
            Gson().fromJson<Order>(mCreatedOrder, type)
        } else {
            null
        }
        viewModel.createdOrder.value = order
    }
    // region Variable
    val myPreferences = remember { MyApp.ourInstance.myPreferences }
    // Keyed on the raw JSON string. The restaurant is parsed and passed to setRestaurant once per
    // distinct argument, not on each recomposition.
    val mDineRestaurant = remember(mDineInRestaurantModal) {
        val model = mDineInRestaurantModal?.takeIf { it.isNotEmpty() }?.let {
            val type = object : TypeToken<DineInRestaurantModel>() {}.type
            Gson().fromJson<DineInRestaurantModel>(it, type)
        }
        model?.let { viewModel.setRestaurant(it) }
        model
    }
    val mDatabase = MyApp.appdataBase()
    val myBusinessModal = myPreferences.businessModel
    // With no stored business model the id is null, and Kotlin's toString on null makes
    // mBusinessId the text "null".
    val mBusinessId = myBusinessModal?.id.toString()
    // mQuantity is the value handed to the content as menuIndex and to menuIndexSync, so both work
    // on the same holder.
    val mQuantity = remember { mutableIntStateOf(0) }
    val mShowIngredientsDialog = remember { mutableStateOf(false) }
    val mShowAllFoodMenuDialog = remember { mutableStateOf(false) }
    val mShowExitDialog = remember { mutableStateOf(false) }
    val mShowClearCartDialog = remember { mutableStateOf(false) }
    val mShowDeleteAlertDialog = remember { mutableStateOf(false) }
    // mShowFavouriteProgressBar arms processing of the favourite result below. The similarly named
    // mShowFavrouriteProgressBar is the loading flag passed to the content as favLoading.
    val mShowFavouriteProgressBar = remember { mutableStateOf(false) }
    val mFavouriteActionClicked = remember { mutableStateOf(false) }
    // These start as empty objects rather than null, so the bottom-sheet guard below depends only
    // on the dialog flag unless the content stores null.
    val mSelectedMenus = remember { mutableStateOf<DineInMenus?>(DineInMenus()) }
    val mItem = remember { mutableStateOf<OrderItem?>(OrderItem()) }
    val mAutoNavigate = remember { mutableStateOf(false) }
    val mNoteTxt = remember { mutableStateOf("") }
    // mFraction is passed to the content as cartTotal.
    val mFraction = remember { mutableFloatStateOf(0f) }
    val mShowFavrouriteProgressBar = remember { mutableStateOf(false) }
    val mScrollableState = rememberLazyListState()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val mContext = LocalContext.current
    val mCoroutineScope = rememberCoroutineScope()
    // mSelectedItemIndex is shared only with menuIndexSync.
    val mSelectedItemIndex = remember { mutableIntStateOf(0) }
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // endregion
    LaunchedEffect(Unit) {
        // Keyed on Unit, so categories are requested once when the page enters composition and not
        // again on recomposition.
        viewModel.getDineInCategory()
    }


    LaunchedEffect(key1 = mScrollableState) {
        // rememberLazyListState keeps the same list-state object, so this coroutine starts once
        // and is cancelled when the page leaves composition.
        menuIndexSync(mScrollableState, mSelectedItemIndex, mQuantity)
    }


    BackHandler {
        // While a created order exists and is not completed, Back raises the flag passed as
        // showCancelOrderDialog. Otherwise it raises the exit-confirmation flag.
        if (viewModel.createdOrder.value != null && !uiState.isOrderCompleted) {
            mShowAllFoodMenuDialog.value = true
        } else {
            mShowExitDialog.value = true
        }
    }



    // This reruns whenever either flag changes, and acts only while one of them is set.
    // popBackWithClear does nothing unless the current back-stack entry is RESUMED.
    LaunchedEffect(uiState.isOrderCompleted, uiState.isOrderRejected) {
        // Both flags are passed on, and popBackWithClear tests completion first, so if both are
        // true the completed message is used.
        if (uiState.isOrderCompleted || uiState.isOrderRejected) popBackWithClear(
            navController = navController,
            preferences = myPreferences,
            viewModel = viewModel,
            autoNavigate = mAutoNavigate,
            orderCompleted = uiState.isOrderCompleted,
            orderRejected = uiState.isOrderRejected
        )
    }


    // observeAsState starts at null, so the result handling below does nothing until the LiveData
    // delivers a value.
    val favouriteResult = baseViewModel.favouriteRestaurant.observeAsState(null)
    // The API call is made during composition, and the click flag is cleared in the same pass, so
    // each click sends one request. Setting mShowFavouriteProgressBar then arms the result
    // handling.
    if (mFavouriteActionClicked.value) {
        val param = HashMap<String, String>()
        param["restaurant_id"] = mDineRestaurant?.id.toString()
        val customer = myPreferences.loggedInUser
        param["customer_id"] = "${customer?.id}"
        // Sends the restaurant's favourite state as loaded: 1 gives "1", and any other value or a
        // null restaurant gives "0".
        param["is_favourite"] =
            if (mDineRestaurant?.isFavourite == 1) "1" else "0"
        baseViewModel.callFavouriteActionApi(param)
        mFavouriteActionClicked.value = false
        mShowFavouriteProgressBar.value = true
    }


    // Results are handled only while armed by a click, so a value the LiveData keeps holding is
    // not reapplied after the flag clears.
    if (mShowFavouriteProgressBar.value && favouriteResult.value != null) {
        when (favouriteResult.value?.status) {
            ResourceStatus.LOADING -> {
                mShowFavrouriteProgressBar.value = true
            }

            ResourceStatus.ERROR -> {
                mContext.showCustomToast(favouriteResult.value?.message.toNonNullString())
                mShowFavrouriteProgressBar.value = false
                mShowFavouriteProgressBar.value = false
            }

            ResourceStatus.SUCCESS -> {
                val gsonData = favouriteResult.value?.data!!
                try {

                    // Reconciles the shared favourites list with the server's answer. An id
                    // already listed is removed when is_favourite is false, and an unlisted id is
                    // added when it is true. Other combinations leave the list unchanged. A null
                    // list or restaurant makes a !! throw, which the catch only prints.
                    if (MyApp.ourInstance.listOfAllFavRestaurants!!.size > 0 && MyApp.ourInstance.listOfAllFavRestaurants!!.contains(
                            mDineRestaurant?.id
                        )
                    ) {
                        if (!gsonData.is_favourite) {
                            MyApp.ourInstance.listOfAllFavRestaurants!!.remove(mDineRestaurant?.id)
                        }
                    } else {
                        if (gsonData.is_favourite) MyApp.ourInstance.listOfAllFavRestaurants!!.add(
                            mDineRestaurant?.id!!
                        )
                    }
                } catch (exp: java.lang.Exception) {
                    exp.printStackTrace()
                }

                // Both flags reset on success, as on error, so the indicator hides and handling
                // stops until the next click.
                mShowFavouriteProgressBar.value = false
                mShowFavrouriteProgressBar.value = false
            }

            else -> {}
        }
    }


    // region Page Scaling
    WithDesignScale {
        // DineInMenuPageContent returns a function that is invoked with the value WithDesignScale
        // supplies. The MutableState holders themselves are passed, so the content can raise flags
        // this page reacts to, such as the ingredients sheet below.
        DineInMenuPageContent(
            viewModel = viewModel,
            navController = navController,
            myPreferences = myPreferences,
            scope = mCoroutineScope,
            appDatabase = mDatabase,
            modifier = modifier,
            showCancelOrderDialog = mShowAllFoodMenuDialog,
            exitDineinDialog = mShowExitDialog,
            navigateToOrderConfirmation = mAutoNavigate,
            showClearCartConfirmation = mShowDeleteAlertDialog,
            dialogText = mNoteTxt,
            selectedMenu = mSelectedMenus,
            selectedOrderItem = mItem,
            showAddonIngredientsDialog = mShowIngredientsDialog,
            uiState = viewModel.uiState.collectAsState(),
            listState = mScrollableState,
            restaurant = mDineRestaurant,
            businessId = mBusinessId,
            orderObject = mCreatedOrder,
            screenHeight = screenHeight,
            menuIndex = mQuantity,
            baseViewModel = baseViewModel,
            cartTotal = mFraction,
            dineLineOrderObj = order,
            isOrderCreated = mShowClearCartDialog,
            favLoading = mShowFavrouriteProgressBar
        )(it)
    }


    // The sheet shows only while its flag is set and both the product and the order item are
    // non-null. It hides itself by clearing that flag in onResult.
    if (mShowIngredientsDialog.value && mSelectedMenus.value != null && mItem.value != null) {
        AddonIngredientBottomSheet(
            product = mSelectedMenus.value!!,
            orderItem = mItem.value!!,
            businessId = mBusinessId,
            sheetState = sheetState,
            onResult = remember(key1 = myPreferences, key2 = viewModel) {
                { chosenItem: OrderItem? ->
                    mShowIngredientsDialog.value = false
                    // A null result means nothing was chosen. Otherwise the chosen item replaces
                    // mItem, is saved to preferences, and the selected menu's quantity is raised
                    // by 1.
                    if (chosenItem != null) {
                        mItem.value = chosenItem
                        myPreferences.addOrderItem(chosenItem)
                        Log.e("TAG", "DineInMenuPage: ${myPreferences.selectedOrderItemList.size}")
                        mSelectedMenus.value?.let { viewModel.updateMenuQuantity(it, 1) }
                    }
                }
            },
            onDismiss = remember {
                {
                }
            }
        )
    }

}

/**
 * Clears the saved order items and view-model data, then leaves the page. It either opens order
 * confirmation with a message and a status id, or simply pops back when neither flag is set.
 */
internal fun popBackWithClear(
    preferences: MyPreferences,
    navController: NavController?,
    viewModel: DineInMenuViewModel,
    autoNavigate: MutableState<Boolean>,
    orderCompleted: Boolean = false,
    orderRejected: Boolean = false
) {
    val lifecycle = navController?.currentBackStackEntry?.lifecycle?.currentState
    if (lifecycle == Lifecycle.State.RESUMED) {
        preferences.clearSavedOrderItem()
        viewModel.clearData()
        // Completion takes priority over rejection. With neither flag the pair is (null, null),
        // and the else branch below pops the back stack.
        val (message, orderStatusId) = when {
            orderCompleted -> {
                Pair(
                    "Thank you for ordering with us!",
                    "5"
                )
            }

            orderRejected -> {
                Pair("Unfortunately, this order could not be completed.", "10")
            }

            else -> {
                Pair(null, null)
            }
        }
        if (message != null && orderStatusId != null) {
            // Uri.encode percent-escapes the message so it survives as a query value; for example
            // "Thank you" becomes "Thank%20you".
            navController?.navigate(
                route = NavigationItem.ORDER_CONFIRMATION.route + "?MESSAGE=${
                    Uri.encode(
                        message
                    )
                }&ORDERSTATUSID=$orderStatusId"
            ) {
                // Destinations above HOMEPAGE are removed, but HOMEPAGE itself stays because
                // inclusive is false.
                popUpTo(NavigationItem.HOMEPAGE.route) {
                    inclusive = false
                }
                // The options builder runs while navigate is called, so autoNavigate is reset as
                // part of this navigation.
                autoNavigate.value = false
            }
        } else {
            navController?.popBackStack()
        }
    }
}


/**
 * Wraps one product in a white card scaled by fraction. It keeps the quantity shown on the card in
 * step with the selected order items and shows the description dialog when the content raises its
 * flag.
 */
@Composable
fun EposMenuItems(
    fraction: Float,
    itemViewState: DineInMenus,
    selectedOrderItemList: List<OrderItem>,
    modifier: Modifier = Modifier,
    currencySymbol: String,
    onlineOrder: Boolean,
    onItemClick: (DineInMenus) -> Unit,
    onRemoveItemClick: (DineInMenus) -> Unit
) {

    val mShowKnowMoreDialog = remember {
        mutableStateOf(false)
    }

    val mQuantity = remember { mutableIntStateOf(0) }



    val mExpandItem = remember { mutableStateOf(false) }


    // Restarts when the selection list or the expand flag changes. The first order item that is
    // not flagged i_delete and whose product_id equals this product's id as text sets the count.
    // For example, id 12 matches product_id "12", and no match gives 0.
    LaunchedEffect(key1 = selectedOrderItemList, key2 = mExpandItem.value) {
        try {
            val foundItem =
                selectedOrderItemList.find { findItem -> findItem.product_id == itemViewState.id.toString() && !findItem.i_delete }
            mQuantity.value = foundItem?.quantity ?: 0
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // The dialog closes itself by clearing the same flag in its dismiss callback.
    if (mShowKnowMoreDialog.value) {
        KnowMoreVoucherDialog(
            fraction,
            modifier,
            itemViewState.description.toNonNullString(),
            itemViewState.name.toNonNullString()
        ) {
            mShowKnowMoreDialog.value = false
        }
    }

    // Every size scales with fraction: at fraction 1.5 the padding is 9 dp, the corners 15 dp and
    // the elevation 6 dp.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding((6 * fraction).dp)
            .height(IntrinsicSize.Min),
        shape = RoundedCornerShape((10 * fraction).dp),
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(defaultElevation = (4 * fraction).dp)
    ) {
        EposMenuItemsContent(
            itemViewState, fraction, modifier, currencySymbol, onlineOrder,
            mShowKnowMoreDialog, onItemClick, onRemoveItemClick, mQuantity
        )
    }


}

/**
 * Builds a one-unit OrderItem for the product and hands it to showProductEdit without storing it.
 * The product id fills _order_id, order_id and product_id.
 */
fun getOrderItemFromProduct(selectedMenu: DineInMenus, showProductEdit: (OrderItem) -> Unit) {
    val orderItem = OrderItem()
    orderItem._order_id = selectedMenu.id
    orderItem.order_id = selectedMenu.id.toString()
    orderItem.product_name = selectedMenu.name
    orderItem.product_short_name = selectedMenu.short_name
    orderItem.product_id = selectedMenu.id.toString()
    orderItem.quantity = 1
    orderItem.price = selectedMenu.price
    // With price 4.5 and quantity 1, sub_total is 4.5. total then adds whatever addon and
    // ingredient prices the new OrderItem carries.
    orderItem.sub_total = orderItem.price * orderItem.quantity
    orderItem.total = orderItem.sub_total + orderItem.addons_price + orderItem.ingredients_price
    // The EPOS customer's id is preferred. Without one it falls back to the logged-in user's id,
    // which becomes the text "null" when there is no user.
    orderItem.updater_id = MyApp.ourInstance.eposCustomer?.id?.toString()
        ?: MyApp.ourInstance.myPreferences.loggedInUser?.id.toString()
    showProductEdit(orderItem)

}

/**
 * The LaunchedEffect is keyed on menuItem, so the add runs once per distinct menu item while this
 * call stays composed. Only the first variant is used. A menu without variants is never written,
 * and itemAdded is only ever called with true, after a write.
 */
@Composable
fun addItemToCart(menuItem: Menu, appDatabase: AppDatabase?, itemAdded: (insert: Boolean) -> Unit) {

    LaunchedEffect(key1 = menuItem) {
        try {

            var strMenuSize: String? = null
            // The discount is productPercentage percent of the first variant's original price: 20
            // percent of 10.0 is 2.0, giving a menu_price of 8.0.
            var percentPriceAmount = 0f
            if (menuItem.variants != null) {
                if (menuItem.variants!!.size > 0) {
                    strMenuSize = menuItem.variants!![0].sub_name
                    // A size equal to the menu name, ignoring case, is blanked. The lookup and a
                    // new row then use the same size text.
                    strMenuSize = if (menuItem.menu_name.equals(strMenuSize, true)) "" else strMenuSize

                    percentPriceAmount =
                        menuItem.variants!![0].orginal_price * menuItem.productPercentage / 100
                }
            }

            // The existing-row lookup runs on the IO dispatcher. A null result leads to inserting
            // a new row.
            val dbCartItem: CartItem? = withContext(Dispatchers.IO) {
                findCartMenuItem(appDatabase, menuItem, strMenuSize)
            }
            if (dbCartItem == null) {
                var cartItem = CartItem()
                if (menuItem.variants != null && menuItem.variants!!.isNotEmpty()) {
                    val varianter = menuItem.variants!![0]
                    cartItem.quantity = 1
                    cartItem.menu_price =
                        varianter.orginal_price - percentPriceAmount
                    cartItem.menu_id = varianter.menu_id
                    cartItem.id = varianter.id
                    cartItem.menu_name = menuItem.menu_name
                    cartItem.menu_size =
                        if (menuItem.menu_name.equals(varianter.sub_name, true)) "" else varianter.sub_name
                    cartItem.res_id = menuItem.restaurant_id
                    cartItem.menu_type = menuItem.menu_type
                    cartItem.addon_name = ""
                    cartItem.addon_price = 0f
                    cartItem.image_url = menuItem.image_url
                    // A new row has quantity 1 and no addon, so its total is just menu_price, for
                    // example 8.0.
                    cartItem.total =
                        (cartItem.quantity * (cartItem.menu_price + cartItem.addon_price))

                    withContext(Dispatchers.IO)
                    {
                        insertCartItem(appDatabase, cartItem)
                    }

                    itemAdded(true)
                }
            } else {
                if (menuItem.variants != null && menuItem.variants!!.isNotEmpty()) {
                    val varianter = menuItem.variants!![0]
                    // The existing row gains one unit and takes the current variant price. For
                    // example, quantity 2 at 8.0 with addon_price 0.5 gives 2 × 8.5 = 17.0.
                    dbCartItem.quantity += 1
                    dbCartItem.menu_price =
                        varianter.orginal_price - percentPriceAmount
                    dbCartItem.total =
                        dbCartItem.quantity * (dbCartItem.menu_price + dbCartItem.addon_price)

                    withContext(Dispatchers.IO)
                    {
                        saveCartItem(appDatabase, dbCartItem)
                    }

                    itemAdded(true)
                }
            }
        } catch (exp: Exception) {
            // Any failure is only printed, and itemAdded is not called.
            exp.printStackTrace()
        }
    }

}
