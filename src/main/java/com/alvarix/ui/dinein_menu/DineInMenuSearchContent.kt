/*
 * Draws the search page of the dine-in menu. It shows a back header, a search field bound to a
 * shared text state and a lazy list built from the given filterList, with a shimmer in place of
 * the field and list while the UI state reports loading. On every composition it recomputes the
 * cart count and total from the saved order items. When the cart has items, it shows a basket bar
 * that builds an order JSON and navigates to the basket. The caller owns all state holders; this
 * class only reads and writes them, and two of its flags open the addon sheet and the
 * restaurant-closed notice.
 */
package com.alvarix.ui.dinein_menu

import android.net.Uri
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.DineInMenus
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.Order
import com.alvarix.model.OrderItem
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.edit_dinein_product.AddonIngredientBottomSheet
import com.alvarix.ui.online_basket.RestaurantCloseDialog
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the page's dependencies so that calling an instance draws the page. The caller's next
 * recomposition reads back what this class writes to search, selectedMenu, selectedOrderItem, the
 * dialog flags and the cart counters. The saved cart is read from myPreferences and the currency
 * symbol from preferences, even though both have the same type.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class DineInMenuSearchContent(
    private val modifier: Modifier,
    private val myPreferences: MyPreferences,
    private val businessId: String?,
    private val restaurantSheetState: SheetState,
    private val viewModel: DineInMenuViewModel,
    private val navController: NavController,
    private val listState: androidx.compose.foundation.lazy.LazyListState,
    private val filterList: List<DineInMenus>,
    private val uiState: androidx.compose.runtime.State<UiState>,
    private val search: androidx.compose.runtime.MutableState<String>,
    private val selectedMenu: androidx.compose.runtime.MutableState<DineInMenus>,
    private val selectedOrderItem: androidx.compose.runtime.MutableState<OrderItem>,
    private val showAddonIngredientsDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val cartCount: MutableIntState,
    private val cartTotal: MutableFloatState,
    private val dineLineOrderObj: Order?,
    private val scope: CoroutineScope,
    private val restaurant: DineInRestaurantModel?,
    private val preferences: MyPreferences,
    private val showRestaurantCloseDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val dialogTitle: androidx.compose.runtime.MutableState<String>,
) {
    /**
     * scale is a scale factor applied to every dp and sp size; at 1.0, 20 * scale gives 20.dp.
     * Exposed as invoke so an instance is called like a composable function.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scale: Float) = Column(
        modifier = modifier
            .background(white, shape = RectangleShape)
    ) {
        // This column takes weight 1, so the header, field and list fill the height above the
        // basket bar, which is drawn only when the cart has items.
        Column(
            modifier = modifier
                .weight(1f)
                .padding(horizontal = (20 * scale).dp)
                .background(white, shape = RectangleShape)
        ) {
            // The back lambda is remembered with navController as its key, so it is rebuilt only
            // when the controller changes, and it pops one entry off the back stack.
            HeaderViewWithCenterTitleAndBack(
                scale = scale,
                title = stringResource(R.string.search),
                textAlign = TextAlign.Start,
                onBackClick = remember(navController) { { navController.popBackStack() } },
                fontSize = 20.sp * scale
            )
            // The field and list share the height left under the header, with the list taking what
            // the field and margin leave.
            Column(modifier = modifier.weight(1f)) {
                // While loading, the shimmer replaces both the field and the list, so the search
                // text cannot be edited until loading ends.
                if (uiState.value.isLoading) {
                    DineInMenuShimmer(scale = scale)
                } else {
                    // The field only writes the typed text into search. filterList arrives already
                    // filtered, so the list changes only when the caller recomposes this page with
                    // a new list.
                    OutlinedTextField(
                        modifier = modifier
                            .fillMaxWidth()
                            .height((50 * scale).dp)
                            .background(offWhite, shape = RoundedCornerShape((40 * scale).dp)),
                        shape = RoundedCornerShape((40 * scale).dp),
                        value = search.value,
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = primaryColor, unfocusedBorderColor = offWhite),
                        textStyle = TextStyle(
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight(400),
                            fontFamily = gilroyNormalFont,
                            color = mateBlack,
                        ),
                        placeholder = {
                            SearchMenuText(modifier, scale)()
                        },
                        leadingIcon = {
                            Icon(imageVector = Icons.Default.Search, contentDescription = null)
                        },
                        trailingIcon = {
                            ClearSearchIcon(search)()
                        },
                        onValueChange = remember { { search.value = it } }
                    )
                    MarginVertical(30, scale)
                    LazyColumn(
                        state = listState,
                        modifier = modifier
                            .background(white, shape = RectangleShape)
                    ) {
                        // Rows are keyed by menu id, so they keep their state when the filtered
                        // list reorders or drops entries. Two entries with the same id make
                        // LazyColumn throw, so ids in filterList must be unique.
                        items(filterList.size, key = { filterList[it].id }) { index ->
                            DineInMenuItemContent(filterList, myPreferences, scale, viewModel, selectedMenu, selectedOrderItem, showAddonIngredientsDialog)(this, index)
                        }
                    }
                }
            }
        }

        // Items flagged i_delete stay in the saved list but are left out of both the count and the
        // total.
        val cartList = myPreferences.selectedOrderItemList.filter { !it.i_delete }
        cartCount.intValue = cartList.size
        var orderSubTotal = 0f
        // Each item adds price times quantity plus, for each addon, its price times its own
        // quantity. For example, price 5 at quantity 2 with one addon of 1.5 at quantity 2 gives
        // 10 + 3 = 13. A null addon list adds 0.
        for (i in 0 until cartCount.intValue) {
            val menuItem = cartList[i]
            val qty = menuItem.quantity
            val price = menuItem.price
            orderSubTotal += price * qty
            orderSubTotal += menuItem.order_item_addons?.map { it.price * it.quantity }?.sum() ?: 0f
        }
        // The total is written on each composition, so the bar below and the caller both see the
        // current figure.
        cartTotal.floatValue = orderSubTotal

        // The basket bar appears only when at least one non-deleted item is saved.
        if (cartCount.intValue > 0) {
            // Modifier order matters here. The outer padding leaves a white margin around the
            // pill, the clip keeps the click ripple inside the rounded shape, and the inner
            // padding insets the badge and total from its ends. A tap builds the order and, inside
            // scope, navigates only if restaurant is not null.
            Box(
                modifier = modifier
                    .background(white, shape = RectangleShape)
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .padding(horizontal = (30 * scale).dp, vertical = (20 * scale).dp)
                    .background(
                        color = primaryColor,
                        shape = RoundedCornerShape((40 * scale).dp)
                    )
                    .clip(shape = RoundedCornerShape((40 * scale).dp))
                    .clickable(onClick = {
                        var orderObj = dineLineOrderObj?.let { Gson().fromJson(Gson().toJson(it), Order::class.java) }
                        if (orderObj == null) {
                            // An existing order is deep-copied through a Gson round trip before
                            // items are added, so dineLineOrderObj itself is left unchanged.
                            // Without one, a new Order with an empty mutable list takes its place.
                            orderObj = Order(order_items = ArrayList())
                        }
                        val selectedOrderItemList = myPreferences.selectedOrderItemList
                        for (i in 0 until selectedOrderItemList.size) {
                            // Every saved item is appended as it stands, including those flagged
                            // i_delete. If order_items is null, the add is skipped.
                            orderObj.order_items?.add(selectedOrderItemList[i])
                        }
                        val json = Uri.encode(Gson().toJson(orderObj))
                        Log.e("TAG", "createOrder: ORDER1  ${Gson().toJson(orderObj)}")
                        scope.launch {
                            // The basket route takes the saved items, the restaurant and the
                            // order JSON, each Uri-encoded so its slashes and braces cannot split
                            // the path.
                            restaurant?.let { navigateToBasket(navController, myPreferences, it, json) }
                        }
                    })
                    .padding(horizontal = (20 * scale).dp),
                contentAlignment = Alignment.Center
            ) {
                // The badge shows the same non-deleted count used for the total, anchored at the
                // left edge of the bar.
                BadgedBox(
                    badge = { BadgeBoxContent(cartCount.intValue, scale) },
                    modifier = modifier.align(Alignment.CenterStart)
                ) {
                    BadgeIconContent(modifier, scale)
                }
                // The label spans the full width and is centred, so it stays in the middle while
                // the badge and the total overlay its two ends.
                CommonTextViewSize16(
                    modifier
                        .fillMaxWidth()
                        .padding((14 * scale).dp),
                    "View Basket",
                    18.sp * scale,
                    color = white,
                    fontFamily = gilroySemiFont,
                    textAlign = TextAlign.Center,
                )
                // The total is the value computed above, shown after the currency symbol taken
                // from preferences and formatted by format().
                CommonTextViewSize16(
                    modifier
                        .align(Alignment.CenterEnd),
                    "${preferences.currencySymbol()} ${cartTotal.floatValue.format()}",
                    18.sp * scale,
                    color = white,
                    fontFamily = gilroySemiFont,
                )
            }
        }

        // The sheet works on selectedMenu and selectedOrderItem as they stand when the flag turns
        // true, and it uses the shared restaurantSheetState.
        if (showAddonIngredientsDialog.value) {
            AddonIngredientBottomSheet(
                product = selectedMenu.value,
                orderItem = selectedOrderItem.value,
                businessId = businessId.toNonNullString(),
                sheetState = restaurantSheetState,
                onResult = remember(myPreferences, viewModel) { { addedOrderItem  ->
                        showAddonIngredientsDialog.value = false
                        // A null result only closes the sheet. A non-null item becomes the
                        // selected item, is saved through addOrderItem and passes 1 to
                        // updateMenuQuantity for the selected menu. The next composition then
                        // counts the item in the cart total.
                        addedOrderItem?.let {
                            selectedOrderItem.value = it
                            myPreferences.addOrderItem(it)
                            Log.e("TAG", "DineInMenuPage: ${myPreferences.selectedOrderItemList.size}" )
                            viewModel?.updateMenuQuantity(selectedMenu.value,1)
                        }
                    } },
                onDismiss = remember { { } })
        }

        // The notice text comes from dialogTitle. Only the dismiss action clears the flag that
        // shows it; the confirm action is empty.
        if (showRestaurantCloseDialog.value) {
            RestaurantCloseDialog(
                scale,
                message = dialogTitle.value,
                onDismiss = remember { { showRestaurantCloseDialog.value = false } },
                onConfirm = remember { { } })
        }
    }
}
