/*
 * Renders the menu row at a given position of a LazyColumn and connects its add and remove actions
 * to the basket list kept in MyPreferences. A tap stores the menu in selectedMenu. Items flagged
 * auto_addon or auto_modify are turned into an OrderItem that goes to the addon and ingredients
 * dialog through shared state, while plain items go straight into the basket. Removal takes one
 * off the first matching plain entry or drops the last matching customised entry, then lowers the
 * view model's count by one.
 */
package com.alvarix.ui.dinein_menu

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.model.DineInMenus
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.OrderItem
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import com.google.gson.Gson

class DineInMenuItemsBlock(
    private val value: List<DineInMenus>,
    private val modifier: Modifier,
    private val scale: Float,
    private val myPreferences: MyPreferences,
    private val restaurant: DineInRestaurantModel?,
    private val viewModel: DineInMenuViewModel?,
    private val selectedMenu: MutableState<DineInMenus?>,
    private val selectedOrderItem: MutableState<OrderItem?>,
    private val showAddonIngredientsDialog: MutableState<Boolean>,

    ) {
    @Composable
    operator fun invoke(items: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must lie within the bounds of value.
        val menu = value[index]

        val mX = modifier.padding(horizontal = 14.dp * scale)
        val selectedOrderItemList = myPreferences.selectedOrderItemList
        // A null restaurant or a null onlineOrder compares unequal to "no", so ordering stays on;
        // "No" or "NO" turns it off, and any other text keeps it on.
        val onlineOrder = restaurant?.onlineOrder
            .equals("no", ignoreCase = true)
            .not()

        val currency = myPreferences.currencySymbol()
        // Remembered on myPreferences and viewModel so the row receives the same lambda across
        // recompositions while those two stay the same.
        val onMenuItemClick: (DineInMenus) -> Unit =
            remember(myPreferences, viewModel) {
                { menu ->
                    onMenuItemClick(
                        selectedMenu,
                        selectedOrderItem,
                        showAddonIngredientsDialog,
                        myPreferences,
                        viewModel,
                        menu
                    )
                }
            }
        val decrementMenuItem: (DineInMenus) -> Unit = remember(myPreferences, viewModel) {
            { menu ->
                decrementMenuItem(myPreferences, viewModel, selectedMenu, menu)
            }
        }
        Box(modifier = mX) {
            EposMenuItems(
                fraction = scale,
                itemViewState = menu,
                selectedOrderItemList = selectedOrderItemList,
                currencySymbol = currency,
                onlineOrder = onlineOrder,
                onItemClick = onMenuItemClick,
                onRemoveItemClick = decrementMenuItem
            )
        }
    }

    companion object {
        private fun decrementMenuItem(
            myPreferences: MyPreferences,
            viewModel: DineInMenuViewModel?,
            selectedMenu: MutableState<DineInMenus?>,
            menu: DineInMenus,
        ) {
            var index = -1
            // The branch follows the flags of the menu whose row was tapped.
            if (!menu.auto_addon && !menu.auto_modify) {
                // Plain items share one entry per product, so the first non-deleted entry whose
                // product_id equals the menu id is the one to lower.
                index = myPreferences.selectedOrderItemList.indexOfFirst {
                    it.product_id.toNonNullString() == menu.id.toString() && it.i_delete == false
                }
                if (index != -1) {
                    // Uses the menu's own quantity, not the entry's: at 1 or below the call
                    // carries an extra true argument, while e.g. a quantity of 3 only lowers the
                    // entry by one.
                    if (menu.quantity <= 1) {
                        myPreferences.updateOrderItemQuantityAtIndex(index, -1, true)
                    } else {
                        myPreferences.updateOrderItemQuantityAtIndex(index, -1)
                    }
                }
            } else {
                // The menu item has addons or modifiers, so the last matching entry is removed
                myPreferences.selectedOrderItemList.let { list ->
                    index = list.indexOfLast {
                        it.product_id.toNonNullString() == menu.id.toString() && it.i_delete == false
                    }
                    if (index != -1) {
                        myPreferences.removeOrderItemAt(index)
                    }
                }
            }

            // Mirrors the basket change in the view model so the row's displayed count drops by
            // one.
            viewModel?.updateMenuQuantity(menu, -1)
        }

        private fun onMenuItemClick(
            selectedMenu: MutableState<DineInMenus?>,
            selectedOrderItem: MutableState<OrderItem?>,
            showAddonIngredientsDialog: MutableState<Boolean>,
            myPreferences: MyPreferences,
            viewModel: DineInMenuViewModel?,
            menu: DineInMenus,
        ) {
            selectedMenu.value = menu
            if (selectedMenu.value!!.auto_addon || selectedMenu.value!!.auto_modify) { // If the menu item has an addon or modifire
                // The OrderItem arrives through the callback and is parked in selectedOrderItem
                // for the dialog instead of being added to the basket here.
                getOrderItemFromProduct(selectedMenu.value!!) { orderItem ->
                    onOrderItemReady(
                        selectedOrderItem,
                        showAddonIngredientsDialog,
                        orderItem
                    )
                }
            } else { // If the menu item does not have an addon or modifire so directly add to basket
                getOrderItemFromProduct(selectedMenu.value!!) { orderItem ->
                    addOrderItemFromMenu(
                        myPreferences,
                        viewModel,
                        orderItem,
                        menu,
                        selectedOrderItem
                    )
                }
            }
        }

        private fun addOrderItemFromMenu(
            myPreferences: MyPreferences,
            viewModel: DineInMenuViewModel?,
            orderItem: OrderItem,
            menu: DineInMenus,
            selectedOrderItem: MutableState<OrderItem?>,
        ) {
            // Repeated taps on a plain item merge: e.g. the first tap finds -1 and adds an entry,
            // and the second finds it at that index and raises its quantity by one.
            val index = myPreferences.selectedOrderItemList.indexOfFirst {
                it.product_id.toNonNullString() == orderItem.product_id.toNonNullString() && it.i_delete == false
            }
            if (index == -1) {
                // i_delete is forced to false so the new entry matches the lookups here and in
                // decrementMenuItem on later taps.
                selectedOrderItem.value = orderItem.copy(i_delete = false)
                myPreferences.addOrderItem(selectedOrderItem.value!!)
            } else {
                myPreferences.updateOrderItemQuantityAtIndex(index, 1)
            }
            viewModel?.updateMenuQuantity(menu, 1)
        }

        private fun onOrderItemReady(
            selectedOrderItem: MutableState<OrderItem?>,
            showAddonIngredientsDialog: MutableState<Boolean>,
            orderItem: OrderItem,
        ) {
            Log.e("TAG", "DineInMenuPage: ${Gson().toJson(orderItem)}")
            // The item is set before the flag so the dialog finds it as soon as it is shown.
            selectedOrderItem.value = orderItem
            showAddonIngredientsDialog.value = true
        }
    }
}
