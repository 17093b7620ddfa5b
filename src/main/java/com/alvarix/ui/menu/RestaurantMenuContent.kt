/*
 * Draws a restaurant's menu screen in Compose. First come the dialogs and sheets, each shown while
 * its boolean state is true. Then comes either a loading shimmer or a column holding a top bar,
 * category tabs and one lazy list, with an overlay for the dropdown, a bottom pager for the cart
 * and past orders, and a loading layer over everything. RestaurantMenuContent owns almost none of
 * this state: the caller passes in every state holder and service. Invoking it reads those values,
 * and its callbacks write back to them, so flipping one flag from anywhere recomposes the matching
 * part. MenuItemRow wraps a single menu row and hands it click handlers built from the same shared
 * states.
 */
package com.alvarix.ui.menu

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.compose_collapsing_app_bar.toDp
import com.alvarix.dialog.ConfirmationDialog
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.Menu
import com.alvarix.model.MenuItem
import com.alvarix.model.OrderHistory
import com.alvarix.model.RestaurantVoucher
import com.alvarix.model.Restaurant
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.login.LoginFullScreen
import com.alvarix.ui.menu_detail.MenuDetailBottomSheet
import com.alvarix.ui.online_basket.RestaurantCloseDialog
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A plain holder for the caller's state objects and services, invoked as a composable; the only
 * state it creates itself is the search-bar flag remembered inside invoke, and every other value
 * lives as long as the caller keeps it.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
class RestaurantMenuContent(
    val scope: CoroutineScope,
    val appDatabase: AppDatabase,
    val myPreferences: MyPreferences,
    val orderType: MutableState<String>,
    val context: Context,
    val restaurantSheetState: SheetState,
    val navController: NavController?,
    val restaurant: MutableState<Restaurant>,
    val modifier: Modifier,
    val removeItemDialog: MutableState<Boolean>,
    val listCartItem: SnapshotStateList<CartItem>,
    val cartCount: MutableIntState,
    val cartTotal: MutableFloatState,
    val selectOption: MutableIntState,
    val exitAppDialog: MutableState<Boolean>,
    val popupForCompleteUpdate: State<Boolean>,
    val showRestaurantCloseDialog: MutableState<Boolean>,
    val dialogTitle: MutableState<String>,
    val showRestaurantSheet: MutableState<Boolean>,
    val selectedMenu: MutableState<Menu>,
    val isDineIn: MutableState<Boolean>,
    val updateItem: MutableState<Boolean>,
    val showAllergenDialog: MutableState<Boolean>,
    val showLoginDialog: MutableState<Boolean>,
    val isFavouriteClick: MutableState<Boolean>,
    val executeFavCall: MutableState<Boolean>,
    val showBookingSheet: MutableState<Boolean>,
    val isLoading: MutableState<Boolean>,
    val listOfOrder: SnapshotStateList<OrderHistory>,
    val listOfCategory: SnapshotStateList<MenuItem>,
    val listState: LazyListState,
    val pagerState: PagerState,
    val searchText: MutableState<String>,
    val headerMode: MutableState<HeaderMode>,
    val menuIndex: MutableIntState,
    val isShowDropDown: MutableState<Boolean>,
    val listOfCoupons: SnapshotStateList<RestaurantVoucher>,
    val callDetails: MutableState<Boolean>,
    val isOpenFirstTime: State<Boolean>,
    val showClearCartConfirmation: MutableState<Boolean>,
    val addToCart: MutableState<Boolean>,
    val removeFromCart: MutableState<Boolean>,
    val favLoading: MutableState<Boolean>,
    val dialogBusinessInfo: MutableState<Boolean>,
) {

    // Each dialog block below is composed only while its flag is true, and most dismiss callbacks
    // close it by setting that flag back to false; scale is passed to every child so all sizes
    // grow together.
    @Composable
    operator fun invoke(scale: Float) {
        // Remembered here rather than passed in, so it survives recomposition but resets when this
        // content leaves composition; only the sticky toolbar reads or changes it.
        val showSearchBar = remember { mutableStateOf(false) }
        // Confirming removes every cart item and then switches the order type, so the cart no
        // longer holds items that the newly chosen type cannot take.
        if (removeItemDialog.value) {
            ConfirmationDialog(
                scale,
                message = "Some items in your cart are not available for the selected order type.",
                buttonText = "Yes",
                negativeButtonText = "No",
                onDismiss = {
                    removeItemDialog.value = false
                },
                onConfirm = {
                    listCartItem.forEach { item ->
                        scope.launch(Dispatchers.IO) {
                            // Each item is deleted in its own IO coroutine and updateCheckout runs
                            // after each delete, so cartCount and cartTotal are recomputed once
                            // per item; with three items, three deletes and three recomputations
                            // run, in no fixed order.
                            appDatabase.cartDao().delete(item)
                            updateCheckout(scope, appDatabase, myPreferences, cartCount, cartTotal)
                        }
                    }
                    if (selectOption.intValue == 0) {
                        selectOption.intValue = 1
                        orderType.value = "pickup"
                    } else {
                        selectOption.intValue = 0
                        orderType.value = "delivery"
                    }
                }
            )
        }
        // The cast requires the context to be an Activity; any other Context makes the confirm tap
        // throw ClassCastException.
        if (exitAppDialog.value) {
            ConfirmationDialog(
                scale,
                message = "Are you sure you want to exit?",
                buttonText = "Yes",
                negativeButtonText = "No",
                onDismiss = {
                    exitAppDialog.value = false
                },
                onConfirm = {
                    (context as Activity).finish()
                }
            )
        }
        // The dismiss callback is empty, so nothing here clears this dialog; it stays until
        // popupForCompleteUpdate turns false or the restart happens.
        if (popupForCompleteUpdate.value) {
            RestaurantCloseDialog(
                scale,
                message = "An update has just been downloaded.",
                buttonText = "Restart",
                onDismiss = {
                },
                onConfirm = {
                    try {
                        // The `!!` throws if appUpdateManager is null; that exception, like any
                        // other from completeUpdate, is caught and rethrown wrapped in a
                        // RuntimeException, so the failure still surfaces from the tap.
                        MyApp.appUpdateManager!!.completeUpdate()
                    } catch (e: Exception) {
                        throw RuntimeException(e)
                    }
                }
            )
        }
        // The message is whatever dialogTitle holds at the time; MenuItemRow hands the same
        // dialogTitle and this flag to the add-to-cart handler.
        if (showRestaurantCloseDialog.value) {
            RestaurantCloseDialog(
                scale,
                message = dialogTitle.value,
                onDismiss = {
                    showRestaurantCloseDialog.value = false
                },
                onConfirm = {}
            )
        }
        // The sheet describes selectedMenu, whose id, name and description are read at
        // composition; isDineIn is passed as isFromCart.
        if (showRestaurantSheet.value) {
            MenuDetailBottomSheet(
                scale,
                showRestaurantSheet.value,
                menuItemId = selectedMenu.value.id.toString(),
                menuName = selectedMenu.value.menu_name.toNonNullString(),
                menuDescription = selectedMenu.value.menu_description.toNonNullString(),
                isFromCart = isDineIn.value,
                sheetState = restaurantSheetState,
                navController = navController,
                onDismiss = {
                    showRestaurantSheet.value = false
                },
                onCartUpdated = {
                    if (restaurant.value != null && restaurant.value.id > 0) {
                        myPreferences.saveOrderRestaurant(restaurant.value)
                    }
                    updateItem.value = !updateItem.value
                    updateCheckout(scope, appDatabase, myPreferences, cartCount, cartTotal)
                }
            )
        }
        if (showAllergenDialog.value) {
            AllergenInfoDialog(
                scale,
                onDismiss = { showAllergenDialog.value = false },
                storeNUmber = restaurant.value.contact_phone.toNonNullString(),
                allergenInfo = restaurant.value.allergy_message.toNonNullString()
            )
        }
        // The login screen opens either from the favourite heart or from booking, and
        // isFavouriteClick tells the two apart when login succeeds.
        if (showLoginDialog.value) {
            LoginFullScreen(
                scale,
                navController = navController,
                onDialogResult = {
                    if (isFavouriteClick.value) {
                        // Login was asked for by the heart, so the favourite flag is flipped, 0 to
                        // 1 or anything else to 0, and executeFavCall asks for the server call to
                        // run.
                        restaurant.value.is_favourite = if (restaurant.value.is_favourite == 0) 1 else 0
                        executeFavCall.value = true
                    } else {
                        // Otherwise login was asked for by booking, so the booking sheet opens
                        // next.
                        showBookingSheet.value = true
                    }
                },
                onDismiss = {
                    showLoginDialog.value = false
                    isFavouriteClick.value = false
                }
            )
        }

        // While loading, a shimmer replaces the whole menu, padded by 4 scaled dp on each side; at
        // scale 1.5 that is 6 dp.
        if (isLoading.value) {
            Box(modifier = modifier.padding(horizontal = (4 * scale).dp)) {
                RestaurantMenuShimmer(scale)
            }
        } else {
            Box(modifier = modifier.fillMaxSize()) {
                Column(
                    modifier = modifier.fillMaxSize()
                ) {
                    // The location label is the branch model's name and branch joined by one
                    // space, each passed through toNonNullString, so a missing branch model still
                    // yields a string.
                    val title = myPreferences.branchModel?.name.toNonNullString() + " " +
                            myPreferences.branchModel?.branch.toNonNullString()
                    // Typing also forces the header into SEARCH mode; clearing only empties the
                    // text and leaves the mode as it was.
                    MenuTopBar(
                        scale,
                        locationText = title,
                        searchText = searchText.value,
                        mode = headerMode.value,
                        onModeChange = { headerMode.value = it },
                        onSearchChange = {
                            searchText.value = it
                            headerMode.value = HeaderMode.SEARCH
                        },
                        onClearSearch = { searchText.value = "" },
                        onLocationClick = {
                            navController?.navigate(NavigationItem.SELECTBRACH.route)
                        }
                    )
                    // 12 scaled dp between the top bar and the category tabs.
                    Spacer(modifier = modifier.height((12 * scale).dp))

                    // The tabs get the same listState and scope as the list below, so choosing a
                    // category can scroll the list, and menuIndex records the chosen tab.
                    CategoryTabWithDropdown(
                        scale,
                        listOfCategory = listOfCategory,
                        menuIndex = menuIndex.intValue,
                        onMenuIndexChange = { menuIndex.intValue = it },
                        listState = listState,
                        scope = scope,
                        isShowDropDown = isShowDropDown.value,
                        onDropDownChange = { isShowDropDown.value = it }
                    )

                    // weight(1f) gives the list all the height left under the top bar and tabs;
                    // its items run Header, StickyToolbar, Offers, then each category's label and
                    // rows, then Padding.
                    LazyColumn(modifier = modifier.weight(1f), state = listState) {
                        item(key = "Header") {
                            // The restaurant's own header: banner, favourite, business information,
                            // allergens, booking and order type; the sticky toolbar repeats its top
                            // row once it has scrolled away.
                            OfferMenuItem(
                                modifier, scale, restaurant, isLoading, navController, myPreferences, executeFavCall,
                                showLoginDialog, listOfCategory, showBookingSheet, scope, dialogBusinessInfo,
                                showAllergenDialog, selectOption
                            )
                            // WhatAreWeFeelingHeader is built and then invoked in the same
                            // expression, as are the other section objects in this list.
                            WhatAreWeFeelingHeader(scale, modifier)()
                        }
                        stickyHeader(key = "StickyToolbar", contentType = "StickyToolbar") {
                            // Back, restaurant name, favourite heart and search once the list has
                            // scrolled past its header.
                            OfferMenuStickyHeaderHost(
                                listState, scale, modifier, showSearchBar, searchText, navController,
                                myPreferences, restaurant, executeFavCall, showLoginDialog,
                                listOfCategory, menuIndex, scope
                            )
                        }
                        // Offers scroll with the list, below the sticky toolbar.
                        item(key = "Offers") {
                            OffersSection(listOfCoupons, modifier, scale, pagerState, restaurant, isLoading)()
                        }
                        // Categories are listed unless callDetails is true and this is not the
                        // first opening, in which case one loading item takes their place.
                        if (!callDetails.value || isOpenFirstTime.value) {
                            // With search text, a category keeps only menus whose name, type or
                            // addon contains the text, ignoring case; "veg" keeps a menu typed
                            // "Vegan". A category with no match still gets its label, given an
                            // empty list; a null menu list counts as empty.
                            listOfCategory.forEachIndexed { index, category ->
                                val menus: List<Menu> = if (searchText.value.isNotEmpty()) {
                                    (category.menu ?: ArrayList()).filter { menu ->
                                        menu.menu_name.toNonNullString().contains(searchText.value, ignoreCase = true) ||
                                                menu.menu_type.toNonNullString().contains(searchText.value, ignoreCase = true) ||
                                                menu.menu_addon.toNonNullString().contains(searchText.value, ignoreCase = true)
                                    }
                                } else {
                                    category.menu ?: ArrayList()
                                }
                                // The category header key is built from its index, and rows pair
                                // the index with the menu id, so keys stay unique. contentType
                                // groups a category's rows so that only same-category rows reuse
                                // each other's layouts.
                                item(key = "header_$index", contentType = index) {
                                    // The label receives the filtered list, not the category's
                                    // full menu.
                                    CategoryLabel(menus, category, modifier, scale)()
                                }
                                itemsIndexed(
                                    menus,
                                    key = { _, item -> "$index-${item.id}" },
                                    contentType = { _, _ -> index }
                                ) { position, menu ->
                                    MenuItemRow(
                                        scale, modifier, menu, position, menus, myPreferences, appDatabase,
                                        restaurant, updateItem, selectedMenu, dialogTitle,
                                        showRestaurantCloseDialog, isDineIn, showClearCartConfirmation,
                                        showRestaurantSheet, addToCart, removeFromCart
                                    )
                                }
                            }
                        } else {
                            // This placeholder item has no key.
                            item {
                                LoadingSection(modifier, scale)()
                            }
                        }
                        // Adds 100 scaled dp after the last row so the final menus can scroll up
                        // clear of the bottom pager, which is drawn over the list's lower edge.
                        item(key = "Padding") {
                            Spacer(modifier = modifier.height((100 * scale).dp))
                        }
                    }
                }

                // Dims the screen while the category dropdown is open; a tap closes it
                if (isShowDropDown.value) {
                    // Declared after the Column inside the same Box, so it is drawn over the list;
                    // it uses a fresh Modifier instead of the shared one.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.5f))
                            .clickable { isShowDropDown.value = false }
                    )
                }

                // The cart page appears only when the cart has items and the stored order
                // restaurant is this restaurant, matched by id.
                val showCart = cartCount.intValue > 0 && myPreferences.orderRestaurant != null &&
                        myPreferences.orderRestaurant!!.id == restaurant.value.id
                // Page count is the cart page plus one page per past order, and orders count only
                // for a logged-in user; a shown cart with 2 orders gives 3 pages, and an empty
                // cart with no user gives 0, so no pager is drawn.
                val bottomCount = (if (showCart) 1 else 0) +
                        (if (listOfOrder.size > 0 && myPreferences.loggedInUser != null) listOfOrder.size else 0)
                if (bottomCount > 0) {
                    // pageCount is a lambda reading bottomCount, so the pager takes up the current
                    // count on each recomposition.
                    val bottomPagerState = rememberPagerState(pageCount = { bottomCount })
                    // Keyed on bottomCount, so the effect restarts with the current count whenever
                    // it changes; with a single page the loop does not run.
                    LaunchedEffect(bottomCount) {
                        // Every 3 seconds the pager moves one page on, wrapping with the modulo:
                        // with 3 pages, page 2 goes to (2 + 1) % 3 = 0.
                        while (bottomCount > 1) {
                            delay(3000)
                            bottomPagerState.animateScrollToPage((bottomPagerState.currentPage + 1) % bottomCount)
                        }
                    }
                    // Bottom padding equal to the activity's bottom navigation height keeps the
                    // pager above that bar; the cast requires the context to be a MainActivity.
                    Box(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(bottom = (context as MainActivity).bottomNavigationHeight.toDp())
                            .align(Alignment.BottomCenter)
                    ) {
                        // Each page is drawn by RestaurantMenuPagerPage, invoked with the pager
                        // scope and the page index; it gets showCart and bottomCount to work out
                        // what that index shows.
                        HorizontalPager(state = bottomPagerState, modifier = Modifier.fillMaxWidth()) { page ->
                            RestaurantMenuPagerPage(
                                showCart, modifier, scale, scope, navController, orderType, bottomCount,
                                restaurant, myPreferences, cartCount, cartTotal, listOfOrder,
                                showClearCartConfirmation, bottomPagerState
                            ).invoke(this, page)
                        }
                    }
                }
                // Drawn last in the Box, so the favourite-loading indicator covers the list,
                // overlay and pager; being inside the else branch, it never shows during the
                // full-screen shimmer.
                if (favLoading.value) {
                    LoadingUiComponent(scale)
                }
            }
        }
    }

}

/**
 * One menu row, padded to the list's 24 scaled dp margin. A tap adds the item or opens its sheet;
 * the minus button takes one off the basket.
 */
@Composable
private fun MenuItemRow(
    scale: Float,
    modifier: Modifier,
    menu: Menu,
    position: Int,
    menus: List<Menu>,
    myPreferences: MyPreferences,
    appDatabase: AppDatabase,
    restaurant: MutableState<Restaurant>,
    updateItem: MutableState<Boolean>,
    selectedMenu: MutableState<Menu>,
    dialogTitle: MutableState<String>,
    showRestaurantCloseDialog: MutableState<Boolean>,
    isDineIn: MutableState<Boolean>,
    showClearCartConfirmation: MutableState<Boolean>,
    showRestaurantSheet: MutableState<Boolean>,
    addToCart: MutableState<Boolean>,
    removeFromCart: MutableState<Boolean>,
) {
    // 24 scaled dp of horizontal padding for each row; at scale 1 that is 24 dp per side.
    Box(modifier = modifier.padding(horizontal = (24 * scale).dp)) {
        // inBasket is false only when the restaurant's online_order equals "no" in any letter
        // case, such as "No" or "NO".
        MenuItems(
            scale,
            menu,
            appDatabase,
            currencySymbol = myPreferences.currencySymbol(),
            inBasket = !restaurant.value.online_order.equals("no", ignoreCase = true),
            knowMoreRefresh = updateItem.value,
            // The last row of a category gets the shorter bottom margin.
            isDynamicHeight = position + 1 == menus.size,
            onItemClick = remember(restaurant, myPreferences) {
                // Keyed on the state holders, not their values, so the handler is rebuilt only if
                // the holder objects change; it receives the holders themselves, so a later change
                // to restaurant.value does not rebuild it.
                MenuAddToCartHandler(
                    myPreferences, selectedMenu, restaurant, dialogTitle, showRestaurantCloseDialog,
                    isDineIn, showClearCartConfirmation, showRestaurantSheet, addToCart
                )
            },
            onRemoveItemClick = remember { MenuRemoveFromCartHandler(selectedMenu, removeFromCart) }
        )
    }
}
