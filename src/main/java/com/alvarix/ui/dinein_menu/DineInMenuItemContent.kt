/*
 * Renders one dine-in menu row of a lazy list through EposMenuItems, passing the item at index,
 * the saved order list, the currency symbol and handlers for adding and removing it.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.alvarix.model.DineInMenus
import com.alvarix.model.OrderItem
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol

class DineInMenuItemContent(val items: List<Any>, val myPreferences: MyPreferences, val scale: Float, val viewModel: DineInMenuViewModel, val selectedMenu: MutableState<DineInMenus>, val selectedOrderItem: MutableState<OrderItem>, val showAddonIngredientsDialog: MutableState<Boolean>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws ClassCastException if the element at index is not a DineInMenus.
        val item = items[index] as DineInMenus
        // The handlers are remembered keyed only on myPreferences and viewModel, so swapping in
        // different MutableState objects keeps the earlier handlers.
        EposMenuItems(scale, item, myPreferences.selectedOrderItemList, Modifier, myPreferences.currencySymbol(), true, remember(myPreferences, viewModel) { MenuSelectedHandler(myPreferences, viewModel, selectedMenu, selectedOrderItem, showAddonIngredientsDialog) }, remember(myPreferences, viewModel) { MenuDecrementHandler(myPreferences, viewModel, selectedMenu) })
    }
}
