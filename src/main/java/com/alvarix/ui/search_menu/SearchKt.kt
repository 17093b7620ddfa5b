/*
 * The screen decodes a menu-item list and a restaurant from JSON arguments. It flattens every
 * item's menus into one list, filtered by the typed query, and passes its state holders to
 * SearchScreenContent inside a design scale. Add and decrement requests arrive as boolean flags
 * set by the content. While a flag is true, the screen runs addItemToCart or
 * decrementQuantityOrRemove against the app database, and their callbacks clear the flag and call
 * updateCheckout. updateCheckout reads the cart summary on the IO dispatcher and writes the count
 * and total back on Main, so the cart figures follow each change.
 */
package com.alvarix.ui.search_menu

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.Menu
import com.alvarix.model.MenuItem
import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.menu.addItemToCart
import com.alvarix.ui.menu.decrementQuantityOrRemove
import com.alvarix.utils.MyPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchScreen(
    navController: NavController,
    modifier: Modifier = Modifier,
    menuItemsJson: String?,
    restaurantJson: String?,
    viewModel: String?,
    model: BaseViewModel = hiltViewModel()
) {

    val searchText = remember {
        mutableStateOf("")
    }
    val items = remember { mutableStateListOf<MenuItem>() }
    val selectedItems = remember { mutableStateListOf<Menu>() }
    val selectedExtras = remember { mutableStateListOf<Menu>() }
    val gson = Gson()
    // The JSON is decoded on every recomposition. A null or empty string gives a null list, which
    // later becomes an empty menu for the content.
    val menuItemsList: List<MenuItem>? = if (menuItemsJson.isNullOrEmpty()) null else {
        val type = object : TypeToken<List<MenuItem>>() {}.type
        gson.fromJson<List<MenuItem>>(menuItemsJson, type)
    }

    // As with the menu list, a null or empty argument leaves the restaurant null. The add callback
    // then skips saving it.
    val restaurant: Restaurant? = if (restaurantJson.isNullOrEmpty()) null else {
        val type = object : TypeToken<Restaurant>() {}.type
        gson.fromJson(restaurantJson, type)
    }
    val myPreferences = MyApp.ourInstance.myPreferences

    val showSheet = remember { mutableStateOf(false) }
    val showDialog = remember { mutableStateOf(false) }
    val isEmpty = remember { mutableStateOf(false) }
    // track the selected menuItem for the dialog
    val selectedMenu = remember { mutableStateOf(Menu()) }
    val sheetText = remember { mutableStateOf("") }
    val dialogText = remember { mutableStateOf("") }
    val showConfirmDialog = remember { mutableStateOf(false) }
    val showAddItem = remember { mutableStateOf(false) }
    val showDecrement = remember { mutableStateOf(false) }
    val showOptions = remember { mutableStateOf(false) }

    // Checkout calls
    val cartCount = remember { mutableIntStateOf(0) }
    val quantity = remember { mutableIntStateOf(0) }
    val cartTotal = remember { mutableFloatStateOf(0f) }
    val pendingItem = remember { mutableStateOf(MenuItem()) }

    // The list is cleared and refilled from the decoded argument on each recomposition, so it
    // always mirrors the JSON passed in rather than accumulating items.
    items.clear()
    if (menuItemsList != null) {
        items.addAll(menuItemsList)
    }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val context = LocalContext.current
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // This is remembered once from the first item at first composition. Later changes to items do
    // not update it.
    val categoryName = remember {
        mutableStateOf(items.let {
            it.firstOrNull()?.category_name.toNonNullString()
        })
    }
    val query = searchText.value
    // The result is keyed only on the query, so it recomputes when the text changes but not when
    // items change. Both sides drop all spaces and compare ignoring case. For example, query "
    // chick en" becomes "chicken", which matches "Chicken Tikka" as "ChickenTikka". Null menu
    // lists count as empty, and an empty query returns every menu.
    val list: List<Menu> = remember(query) {
        run {
            val allMenus = items.map { it.menu }.flatMap { it.orEmpty() }
            if (query.isEmpty()) allMenus
            else allMenus.filter {
                it.menu_name.toNonNullString()
                    .trim()
                    .replace(" ", "")
                    .contains(query.trim().replace(" ", ""), ignoreCase = true)
            }
        }
    }
    // This is written during composition and shared with the content, which uses it to show the
    // empty layout.
    isEmpty.value = list.isEmpty()

    // With a Unit key, this runs once when the screen enters composition, loading the cart figures
    // before any add or remove.
    LaunchedEffect(Unit) {
        updateCheckout(scope, cartCount, cartTotal)
    }
    // ★ GLOBAL RESPONSIVE SCALING
    WithDesignScale { scale ->
        SearchScreenContent(
            scope = scope,
            preferences = myPreferences,
            restaurantSheetState = sheetState,
            navController = navController,
            restaurantDetails = restaurant,
            modifier = modifier,
            showRestaurantCloseDialog = showDialog,
            dialogTitle = sheetText,
            showClearCartConfirmation = showConfirmDialog,
            dialogText = dialogText,
            selectedMenu = selectedMenu,
            showRestaurantSheet = showSheet,
            addToCart = showAddItem,
            cartCount = cartCount,
            cartTotal = cartTotal,
            selectedType = viewModel.toNonNullString(),
            search = searchText,
            menu = menuItemsList.orEmpty(),
            listState = listState,
            showEmptyLayout = isEmpty,
            searchList = items,
            menuSnapShotList = selectedItems,
            filteredMenuList = selectedExtras,
            currentHeaderState = pendingItem,
            removeFromCart = showDecrement
        )(scale)
    }
    // This block runs on every recomposition while the flag stays true. selectedMenu must already
    // hold the chosen menu before the content raises the flag. The callback lowers it again.
    if (showAddItem.value) run {
        val menu: Menu = selectedMenu.value
        val database: AppDatabase? = MyApp.appdataBase()
        addItemToCart(
            menuItem = menu,
            appDatabase = database,
            itemAdded = {
                onRestaurantOrderConfirmed(restaurant, myPreferences, showAddItem, scope, cartCount, cartTotal, it)
            }
        )
    }

    // This mirrors the add block: it acts on selectedMenu while showDecrement is true, and
    // onCheckoutDismissed clears the flag.
    if (showDecrement.value) run {
        val menu: Menu = selectedMenu.value
        val database: AppDatabase? = MyApp.appdataBase()
        decrementQuantityOrRemove(
            menuItem = menu,
            appDatabase = database,
            itemRemoved = {
                onCheckoutDismissed(showDecrement, scope, cartCount, cartTotal, it)
            }
        )
    }
}

/**
 * The outer coroutine reads the cart summary off the main thread. The inner one publishes the
 * values to the Compose state on Main, so callers can invoke this from composition or from
 * callbacks.
 */
internal fun updateCheckout(
    scope: CoroutineScope,
    cartCount: MutableIntState,
    cartTotal: MutableFloatState
) {
    try {
        // read the cart summary off the main thread, then publish it on the main thread
        scope.launch(Dispatchers.IO) {
            // The summary's items field becomes the cart count and its total field becomes the
            // cart total.
            val mySummary = MyApp.appdataBase()?.cartDao()?.getCartSummary()!!.items
            val total = MyApp.appdataBase()?.cartDao()?.getCartSummary()!!.total
            scope.launch(Dispatchers.Main) {
                cartCount.value = mySummary
                cartTotal.value = total
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * This runs after an item is added. It saves the restaurant as the order restaurant, lowers the
 * add flag so the add block stops running, and refreshes the cart figures.
 */
private fun onRestaurantOrderConfirmed(
    restaurant: Restaurant?,
    preferences: MyPreferences,
    showAddItem: MutableState<Boolean>,
    scope: CoroutineScope,
    cartCount: MutableIntState,
    cartTotal: MutableFloatState,
    boolean: Boolean
) {

    // The restaurant is only saved when it is present with a positive id. For example, a decoded
    // restaurant with id 0 leaves the stored order restaurant unchanged.
    if (restaurant != null && restaurant.id > 0) {
        preferences.saveOrderRestaurant(restaurant)
    }
    showAddItem.value = false
    updateCheckout(scope, cartCount, cartTotal)
}

/**
 * This runs after a decrement or removal. It lowers the flag so the decrement block stops, then
 * reloads the count and total from the database.
 */
private fun onCheckoutDismissed(
    showDecrement: MutableState<Boolean>,
    scope: CoroutineScope,
    cartCount: MutableIntState,
    cartTotal: MutableFloatState,
    boolean: Boolean
) {
    showDecrement.value = false
    // re-sync the cart DB
    updateCheckout(scope, cartCount, cartTotal)
}
