/*
 * Composes an offer menu screen for the current restaurant from remembered state, LiveData offers
 * from the view model, stored preferences and the local cart database. On entering composition, a
 * launched effect copies the stored current restaurant into state. When a nav controller is given,
 * it then runs the restaurant handler. That handler toggles the business information screen, or
 * raises an alert flag when the stored order restaurant differs. Menu items are flattened into one
 * list for id lookup, and cart totals are read on the IO dispatcher and written back to state on
 * the main dispatcher.
 */
package com.alvarix.ui.menu

import android.util.Log
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.AllOffers
import com.alvarix.model.CartItem
import com.alvarix.model.Menu
import com.alvarix.model.MenuItem
import com.alvarix.model.PaymentResponse
import com.alvarix.model.Restaurant
import com.alvarix.ui.business_information.BusinessInformationScreen
import com.alvarix.utils.AppUtils
import com.alvarix.utils.lazyListTabSyncs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@ExperimentalFoundationApi
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OfferMenu(
    modifier: Modifier = Modifier,
    navController: NavHostController? = null,
    baseViewModel: BaseViewModel,
    type: String = "",
) {
    val myPreferences = MyApp.ourInstance.myPreferences
    val database = MyApp.appdataBase()
    // Loads the raw loading_menu animation; the delegated composition stays null until loading
    // finishes.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.loading_menu)
    )

    val menuList = remember {
        mutableStateListOf<MenuItem>()
    }
    val cartItems = remember {
        mutableStateListOf<CartItem>()
    }
    val allMenuList = remember {
        mutableStateListOf<Menu>()
    }
    // Starts as an empty Restaurant rather than null, so the !! in the Box below does not throw on
    // the first composition, before the launched effect replaces it.
    var selectedRestaurant: Restaurant? by remember {
        mutableStateOf(Restaurant())
    }
    var isLogin by remember {
        mutableStateOf(0)
    }
    var selectedMenuId by remember {
        mutableIntStateOf(0)
    }
    var selectedMenuIndex by remember {
        mutableIntStateOf(0)
    }
    var menuType by remember {
        mutableStateOf("")
    }
    val retrievedData = remember {
        mutableStateOf<PaymentResponse.Data?>(null)
    }
    var openDialog by remember {
        mutableStateOf(false)
    }
    var openAlertDialog by remember {
        mutableStateOf(false)
    }
    var menuSell by remember {
        mutableStateOf("")
    }
    var showItemDetail by remember {
        mutableStateOf(false)
    }
    var showCartDialog by remember {
        mutableStateOf(false)
    }
    var isCartVisible by remember {
        mutableStateOf(false)
    }
    var showOfferDialog by remember {
        mutableStateOf(false)
    }
    var showSearch by remember {
        mutableStateOf(false)
    }
    var isItemAdded by remember {
        mutableStateOf(false)
    }
    var isLoading by remember {
        mutableStateOf(true)
    }
    var showMenuList by remember {
        mutableStateOf(false)
    }
    var isRefreshing by remember {
        mutableStateOf(false)
    }
    var showRestaurantClosed by remember {
        mutableStateOf(false)
    }
    var selectedMenu by remember {
        mutableStateOf(Menu())
    }
    var selectedMenuName by remember {
        mutableStateOf("")
    }
    var searchText by remember {
        mutableStateOf("")
    }
    var cartCountItems by remember {
        mutableStateOf(0)
    }
    var cartTotal by remember {
        mutableStateOf(0f)
    }
    var cartListSize by remember {
        mutableIntStateOf(0)
    }
    var isFirstLoad by remember {
        mutableStateOf(true)
    }

    val listState = rememberLazyListState()
    // Is given one index per loaded menu item, so its tab positions follow the size of menuList.
    lazyListTabSyncs(menuList.indices.toList())
    val sheetState = rememberModalBottomSheetState()
    val context = LocalContext.current
    var isMenuExpanded by remember { mutableStateOf(false) }
    // Scope bound to this composition; updateCheckout launches its IO and main-dispatcher work
    // here, so that work is cancelled when the composable leaves.
    val scope = rememberCoroutineScope()

    // Collect the menus of every loaded menu item into one list
    if (menuList.isNotEmpty()) {
        // Cleared first because this block reruns on every recomposition while menuList has items;
        // without it the same menus would be appended again. Items whose menu is null add nothing.
        allMenuList.clear()
        for (item in menuList) {
            val menu = item.menu
            if (menu != null) {
                allMenuList.addAll(menu)
            }
        }
    }

    // observeAsState turns the view model's LiveData into State, so each new offers value
    // recomposes this function.
    val allOffers = baseViewModel.allOffers.observeAsState()
    var showContent by remember { mutableStateOf(false) }
    var openBottomSheet by remember { mutableStateOf(false) }
    var showModal by remember { mutableStateOf(false) }
    val offerMenuList = remember { mutableStateListOf<Menu>() }
    // The page count is a lambda that reads offerMenuList.size, so adding or removing offer menus
    // changes the number of pages the pager reports.
    val pagerState = rememberPagerState(pageCount = {
        offerMenuList.size
    })
    var selectedOffers: AllOffers? by remember { mutableStateOf(null) }
    val listMenuState = rememberLazyListState()

    if (selectedRestaurant != null) {
        showContent
    }

    // Restaurant Details
    if (showModal) {
        // Dismissing clears showModal, which removes this screen on the next recomposition.
        BusinessInformationScreen(
            navController = navController!!,
            restaurant = selectedRestaurant,
            onDismiss = {
                showModal = false
            },
        )
    }

    // Looks up by equality: a blank Menu carrying only menuId is passed to indexOf, so a hit
    // depends on how Menu's equals compares. A menuId of -1, an empty allMenuList or any exception
    // gives null. For example, if equals matches on id and the list holds ids 5 and 9, menuId 9
    // returns the second element.
    fun findMenuItemById(
        menuId: Int,
    ): Menu? {
        return try {
            if (menuId != -1) {
                val tmpMenu = Menu()
                tmpMenu.id = menuId
                Log.e(
                    "menu_size find menu", "" + allMenuList.size
                )
                if (allMenuList.size > 0) {
                    val index = allMenuList.indexOf(tmpMenu)
                    if (index != -1) allMenuList[index] else null
                } else null
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Reloads the cart count and total when the cart belongs to the selected restaurant
    fun updateCheckout() {
        try {
            // With no order restaurant stored, nothing is launched, and the count and total keep
            // their previous values.
            if (myPreferences.getOrderRestaurant() != null && myPreferences.getOrderRestaurant()!!.id == selectedRestaurant!!.id) {
                scope.launch(Dispatchers.IO) {

                    // Runs on Dispatchers.IO so the DAO reads stay off the main thread; items and
                    // total come from two separate getCartSummary calls.
                    val itemCartList = database?.cartDao()?.getCartSummary()!!.items
                    val tempSumCartCart = database?.cartDao()?.getCartSummary()!!.total

                    // State is written from a main-dispatcher coroutine, so the new count and
                    // total are applied on the UI thread.
                    scope.launch(Dispatchers.Main) {
                        cartCountItems = itemCartList
                        cartTotal = tempSumCartCart
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    WithDesignScale {
        // Toggles the business information screen when no order restaurant is stored or when it
        // has the selected restaurant's id. When the ids differ, it only sets openAlertDialog and
        // leaves the screen as it is. A null selection shows a toast instead.
        fun handleBusinessRestaurant(type: String) {
            if (selectedRestaurant != null) {
                if (myPreferences.getOrderRestaurant() != null)
                    if (selectedRestaurant!!.id == myPreferences.getOrderRestaurant()!!.id) {
                        showModal = !showModal // Toggle visibility
                    } else {
                        openAlertDialog = true
                    }
                else
                    showModal = !showModal // Toggle visibility
            } else {
                AppUtils.showCommonToast(context, "Your store has not been selected yet")
            }
        }

        // Keyed on Unit, this runs once each time the composable enters composition. It loads the
        // stored restaurant and opens its details when a navController is available.
        LaunchedEffect(Unit) {
            if (myPreferences.getCurrentRestaurant() != null) {
                selectedRestaurant = myPreferences.getCurrentRestaurant()
                if (navController != null) handleBusinessRestaurant(type = "")
            }
        }

        Box(
            modifier = modifier,
        ) {
            val mainMenu = selectedRestaurant!!.resMenu
            if (mainMenu != null) {
                // A selectedMenuId of -1 marks that no menu is selected. Setting it to the first
                // menu's id right after the call moves it off -1, so this branch, which toggles
                // showModal, runs once rather than on each recomposition. Example: resMenu ids
                // [12, 15] with selectedMenuId -1 leaves selectedMenuId at 12.
                if (mainMenu.isNotEmpty() && selectedMenuId == -1) {
                    handleBusinessRestaurant(type = "")
                    selectedMenuId = mainMenu[0].id.toInt()
                }
            }
        }
    }
}
