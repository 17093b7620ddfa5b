/*
 * Draws a restaurant's search screen and filters its menu as the user types, using state holders
 * that the caller owns and passes in. invoke() first shows any of three overlays whose flag is
 * set: the closed-restaurant dialog, the clear-cart dialog and the menu detail sheet. It then lays
 * out the header, the search field and a LazyColumn of categories and menus. A basket bar is added
 * at the bottom when the cart has items for this restaurant. Typing writes search, which rebuilds
 * the list; tapping a menu writes selectedMenu and showRestaurantSheet, which opens the sheet;
 * cart updates there flow back through cartCount and cartTotal.
 */
package com.alvarix.ui.search_menu

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.Menu
import com.alvarix.model.MenuItem
import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.menu_detail.MenuDetailBottomSheet
import com.alvarix.ui.online_basket.CartClearDialog
import com.alvarix.ui.online_basket.RestaurantCloseDialog
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps no state of its own. Every flag, list and counter comes in as a constructor argument, so
 * values written here are seen by the caller and survive across calls to invoke.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
internal class SearchScreenContent(
    private val scope: CoroutineScope,
    private val preferences: MyPreferences,
    private val restaurantSheetState: SheetState,
    private val navController: NavController,
    private val restaurantDetails: Restaurant?,
    private val modifier: Modifier,
    private val showRestaurantCloseDialog: MutableState<Boolean>,
    private val dialogTitle: MutableState<String>,
    private val showClearCartConfirmation: MutableState<Boolean>,
    private val dialogText: MutableState<String>,
    private val selectedMenu: MutableState<Menu>,
    private val showRestaurantSheet: MutableState<Boolean>,
    private val addToCart: MutableState<Boolean>,
    private val cartCount: MutableIntState,
    private val cartTotal: MutableFloatState,
    private val selectedType: String,
    private val search: MutableState<String>,
    private val menu: List<MenuItem>,
    private val listState: LazyListState,
    private val showEmptyLayout: MutableState<Boolean>,
    private val searchList: SnapshotStateList<MenuItem>,
    private val menuSnapShotList: SnapshotStateList<Menu>,
    private val filteredMenuList: SnapshotStateList<Menu>,
    private val currentHeaderState: MutableState<MenuItem>,
    private val removeFromCart: MutableState<Boolean>
) {
    /**
     * scale multiplies every dp and sp size below. At scale 1.5, for example, the 50-unit search
     * field is 75dp tall and 14sp text becomes 21sp.
     */
    @Composable
    operator fun invoke(scale: Float) {
        // The dialog stays composed while the flag is true. Only onDismiss resets it; onConfirm
        // does nothing here.
        if (showRestaurantCloseDialog.value) {
            RestaurantCloseDialog(
                scale,
                message = dialogTitle.value,
                onDismiss = { showRestaurantCloseDialog.value = false },
                onConfirm = { })
        }
        // dialogText supplies the title. This flag is cleared only through onDismiss and is not
        // reset in onClick.
        if (showClearCartConfirmation.value) {
            CartClearDialog(
                scale,
                title = dialogText.value,
                onDismiss = { showClearCartConfirmation.value = false },
                onClick = {
                    scope.launch {
                        // Setting both flags together marks the pending action as adding to the
                        // cart and opens the detail sheet for the menu already held in
                        // selectedMenu.
                        addToCart.value = true
                        showRestaurantSheet.value = true
                    }
                })
        }

        // The sheet is composed only while the flag is true, so isVisible is always true whenever
        // it is built. Its id, name and description are all read from selectedMenu, which the row
        // click sets before the flag.
        if (showRestaurantSheet.value) {
            MenuDetailBottomSheet(
                scale,
                isVisible = showRestaurantSheet.value,
                menuItemId = selectedMenu.value.id.toString(),
                menuName = selectedMenu.value.menu_name.toNonNullString(),
                menuDescription = selectedMenu.value.menu_description.toNonNullString(),
                isFromCart = false,
                sheetState = restaurantSheetState,
                navController = navController,
                onDismiss = { showRestaurantSheet.value = false },
                onCartUpdated = {
                    if (restaurantDetails != null && restaurantDetails.id > 0) {
                        // The restaurant is saved only when it is present and has a positive id.
                        // That saved restaurant is what the basket bar below compares against this
                        // screen's restaurant.
                        preferences.saveOrderRestaurant(restaurantDetails)
                    }
                    updateCheckout(scope, cartCount, cartTotal)
                }
            )
        }

        // The same modifier argument is reused on many child nodes below, so anything the caller
        // puts in it applies to each of them, not only to this column.
        Column(
            modifier = modifier
                .background(white, RectangleShape)
        ) {
            // weight(1f, true) lets the basket bar take its own height first, and this column then
            // fills the rest of the screen.
            Column(
                modifier = modifier
                    .weight(1f, true)
                    .padding(horizontal = (20 * scale).dp)
                    .background(white, RectangleShape)
            ) {
                // Back pops the navigation stack and does not change any of the shared state.
                HeaderViewWithCenterTitleAndBack(
                    scale,
                    title = stringResource(id = R.string.search),
                    textAlign = TextAlign.Start,
                    onBackClick = { navController.popBackStack() },
                    fontSize = 20.sp * scale
                )

                // The field is bound to search. Each keystroke writes search.value, and because
                // the list content below reads that value, the filtered rows are rebuilt on every
                // change.
                val searchText = search.value
                TextField(
                    value = searchText,
                    onValueChange = {
                        search.value = it
                    },
                    modifier = modifier
                        .fillMaxWidth()
                        .height((50 * scale).dp)
                        .background(offWhite, RoundedCornerShape((40 * scale).dp)),
                    textStyle = TextStyle(
                        color = mateBlack,
                        fontSize = 14.sp * scale,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroyNormalFont
                    ),
                    placeholder = {
                        Text(
                            text = stringResource(id = R.string.search),
                            modifier = modifier,
                            fontSize = 14.sp * scale
                        )
                    },
                    leadingIcon = {
                        Icon(imageVector = Icons.Default.Search, contentDescription = null)
                    },
                    trailingIcon = {
                        if (search.value.isNotEmpty()) {
                            // Clearing the text makes search empty again, so the category headers
                            // come back and every category shows its full menu.
                            IconButton(onClick = { search.value = "" }) {
                                Icon(imageVector = Icons.Default.Close, contentDescription = null)
                            }
                        }
                    },
                    singleLine = true,
                    shape = RoundedCornerShape((40 * scale).dp),
                    colors = TextFieldDefaults.colors(
                        focusedIndicatorColor = primaryColor,
                        unfocusedIndicatorColor = offWhite
                    )
                )
                // 30 units of vertical space, scaled by scale, separate the field from the
                // results.
                MarginVertical(30, scale)
                // Weighting this Box gives the results the remaining height under the header and
                // field, which the LazyColumn needs to scroll within.
                Box(modifier = modifier.weight(1f, true)) {
                    // The empty message needs both non-empty search text and showEmptyLayout. This
                    // class reads showEmptyLayout but never writes it, so the caller decides when
                    // it is true.
                    if (search.value.toNonNullString() != "" && showEmptyLayout.value) {
                        Box(modifier = modifier) {
                            Column {
                                // ic_empty_restaurant is centred over the 200-unit ic_shape image,
                                // so the two draw as one stacked picture.
                                Box(modifier = modifier.align(Alignment.CenterHorizontally)) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_shape),
                                        contentDescription = null,
                                        modifier = modifier.size((200 * scale).dp)
                                    )
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_empty_restaurant),
                                        contentDescription = null,
                                        modifier = modifier.align(Alignment.Center)
                                    )
                                }
                                CommonTextViewSize16(
                                    modifier = modifier.fillMaxWidth().padding(top = (50 * scale).dp),
                                    text = "Oops! nothing found",
                                    fontSize = 18.sp * scale,
                                    fontWeight = FontWeight(500),
                                    fontFamily = gilroySemiFont,
                                    textAlign = TextAlign.Center
                                )
                                CommonTextViewSize16(
                                    modifier = modifier.alpha(0.5f).padding((10 * scale).dp),
                                    text = "Try another search or explore our featured options.",
                                    fontSize = 18.sp * scale,
                                    fontWeight = FontWeight(500),
                                    fontFamily = gilroySemiFont,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                    // The LazyColumn is the later child of the same Box, so it draws on top of the
                    // empty message when both are present.
                    LazyColumn(
                        modifier = modifier.background(white, RectangleShape),
                        state = listState
                    ) {
                        // index is the category's position in searchList. Both the header key and
                        // every item key use it, which keeps keys distinct when two categories
                        // contain the same menu id.
                        searchList.forEachIndexed { index, item ->
                            if (search.value.isEmpty()) {
                                // Headers are emitted only while the search is empty, so search
                                // results show as one flat list without category titles. The key
                                // is built from the category's position in searchList.
                                stickyHeader(key = "header_$index", contentType = "sticky") {
                                    CommonTextViewSize16(
                                        modifier = modifier
                                            .fillMaxWidth()
                                            .background(white, RectangleShape)
                                            .padding(vertical = (10 * scale).dp),
                                        text = item.category_name.toNonNullString(),
                                        fontSize = 18.sp * scale,
                                        fontWeight = FontWeight(500),
                                        fontFamily = gilroySemiFont
                                    )
                                }
                            }
                            // These lists are cleared and refilled for every category. After the
                            // loop they hold only the last category's menus, and filteredMenuList stays
                            // empty when that category had no match.
                            menuSnapShotList.clear()
                            // A null menu becomes an empty list, so a category without menus
                            // yields no rows.
                            menuSnapShotList.addAll(item.menu ?: ArrayList())
                            // Keeps only the menus whose name contains every word of the search text
                            val filteredMenu = if (search.value.isNotEmpty()) {
                                // Splitting on single spaces yields an empty word wherever two
                                // spaces meet or at the ends. For example, "chicken  wrap" gives
                                // ["chicken", "", "wrap"]. An empty word is contained in every
                                // name, so it never rules a menu out.
                                val searchWords = search.value.split(" ").map { word ->
                                    word.trim().replace(" ", "")
                                }
                                // Matching ignores case and word order. "wrap chick" keeps
                                // "Chicken Wrap" because each word appears somewhere in the name,
                                // and drops "Chicken Burger" because "wrap" is missing.
                                menuSnapShotList.filter { menuEntry ->
                                    searchWords.all { word ->
                                        menuEntry.menu_name.toNonNullString().contains(
                                            word.trim().replace(" ", ""),
                                            ignoreCase = true
                                        )
                                    }
                                }
                            } else {
                                // With no search text the whole category menu is shown unfiltered.
                                item.menu ?: ArrayList()
                            }
                            filteredMenuList.clear()
                            // The rows themselves are built from the local filteredMenu.
                            // filteredMenuList only mirrors it for whoever else reads that shared
                            // list.
                            filteredMenuList.addAll(filteredMenu)
                            // LazyColumn needs every key to be unique across the whole list. Each
                            // key therefore pairs the category position with the menu id.
                            items(filteredMenu, key = { menuEntry -> "$index-${menuEntry.id}" }) { menuEntry ->
                                CommonTextViewSize16(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            // selectedMenu is written before the flag, so the
                                            // sheet opened by the flag reads this menu's id, name
                                            // and description.
                                            selectedMenu.value = menuEntry
                                            showRestaurantSheet.value = true
                                        }
                                        .padding(vertical = (10 * scale).dp),
                                    text = menuEntry.menu_name.toNonNullString(),
                                    fontSize = 16.sp * scale,
                                    fontFamily = gilroyNormalFont
                                )
                            }
                        }
                    }
                }
            }

            // Reading cartCount.intValue during composition means that when the sheet changes the
            // count, this section is recomposed and the bar can appear or disappear.
            if (cartCount.intValue > 0) {
                if (preferences.orderRestaurant != null) {
                    // The basket bar appears only when the cart has items and the saved order
                    // restaurant is this one. If restaurantDetails is null, the bar is hidden.
                    if (restaurantDetails != null && preferences.orderRestaurant!!.id == restaurantDetails.id) {
                        // The currency symbol from preferences is put in front of whatever
                        // format() gives for the float total. It is shown at the right end of the
                        // bar.
                        val totalAmount =
                            preferences.currencySymbol() + cartTotal.floatValue.format()

                        // online_order is compared to "no" ignoring case. "No" or "NO" gives grey
                        // and a disabled click, while "yes" gives primaryColor and an enabled one.
                        val basketColor = if (!restaurantDetails.online_order.equals("no", true)) {
                            primaryColor
                        } else {
                            grey
                        }
                        // Modifier order sets the layout. The outer white background and padding
                        // (30 by 20 units) form a margin that cannot be clicked. The coloured pill
                        // is then drawn, clipped and made clickable, so taps and ripples stay
                        // inside the rounded shape.
                        Box(
                            modifier = modifier
                                .background(white, RectangleShape)
                                .align(Alignment.CenterHorizontally)
                                .fillMaxWidth()
                                .padding(horizontal = (30 * scale).dp, vertical = (20 * scale).dp)
                                .background(basketColor, RoundedCornerShape((40 * scale).dp))
                                .clip(RoundedCornerShape((40 * scale).dp))
                                .clickable(enabled = !restaurantDetails.online_order.equals("no", true)) {
                                    // Navigation runs in a coroutine on the shared scope and
                                    // passes selectedType on to the basket.
                                    scope.launch {
                                        navigateToBasket(navController, selectedType)
                                    }.invokeOnCompletion { }
                                }
                                .padding(horizontal = (20 * scale).dp)
                        ) {
                            // The badge shows the raw item count, so three items display "3" over
                            // the cart icon at the left.
                            BadgedBox(
                                badge = {
                                    Badge {
                                        Text(text = cartCount.intValue.toString(), fontSize = 10.sp * scale)
                                    }
                                },
                                modifier = modifier.align(Alignment.CenterStart)
                            ) {
                                Icon(
                                    imageVector = Icons.Default.ShoppingCart,
                                    contentDescription = null,
                                    modifier = modifier.size((24 * scale).dp),
                                    tint = white
                                )
                            }
                            // This text fills the width and centres itself, while the total is
                            // aligned to the Box's end and drawn over the right side of that same
                            // area.
                            CommonTextViewSize16(
                                modifier = modifier.fillMaxWidth().padding((14 * scale).dp),
                                text = "View Basket",
                                fontSize = 18.sp * scale,
                                color = white,
                                fontFamily = gilroySemiFont,
                                textAlign = TextAlign.Center
                            )
                            CommonTextViewSize16(
                                modifier = modifier.align(Alignment.CenterEnd),
                                text = totalAmount,
                                fontSize = 18.sp * scale,
                                color = white,
                                fontFamily = gilroySemiFont
                            )
                        }
                    }
                }
            }
        }
    }
}
