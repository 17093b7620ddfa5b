package com.alvarix.ui.dinein_menu

import androidx.compose.runtime.MutableState
import com.alvarix.model.DineInMenus
import com.alvarix.model.OrderItem
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences

/**
 * Click handler for a menu item. Items without auto addon or auto modify go straight into the
 * basket. Others are passed to OrderItemClickAction with the dialog state instead.
 */
class MenuSelectedHandler(val myPreferences: MyPreferences, val viewModel: DineInMenuViewModel, val selectedMenu: MutableState<DineInMenus>, val selectedOrderItem: MutableState<OrderItem>, val showAddonIngredientsDialog: MutableState<Boolean>): (DineInMenus) -> Unit {
    override fun invoke(menu: DineInMenus) {
        selectedMenu.value = menu
        if (!selectedMenu.value.auto_addon && !selectedMenu.value.auto_modify) {
            //if NO AUTO ADDONS
            getOrderItemFromProduct(selectedMenu.value) { mOrderItem ->
                val itemIndex = myPreferences.selectedOrderItemList.indexOfFirst {
                    // Product ids are compared as strings on both sides.
                    val itemId = it.product_id.toNonNullString()
                    val id = mOrderItem.product_id.toNonNullString()
                    // Lines flagged i_delete are skipped, so a deleted line is never reused for
                    // the quantity.
                    itemId == id && !it.i_delete
                }
                if (itemIndex == -1) {
                    //ADD NEW ORDER
                    selectedOrderItem.value = mOrderItem.copy()
                    myPreferences.addOrderItem(selectedOrderItem.value)
                } else {
                    //UPDATE ITEM QUANTITY
                    myPreferences.updateOrderItemQuantityAtIndex(itemIndex, 1)
                }
                // The menu count rises by one whether a new line was added or an existing one was
                // bumped.
                viewModel.updateMenuQuantity(menu, 1)
            }
        } else {
            //if IS AUTO ADDONS ENABLED
            getOrderItemFromProduct(selectedMenu.value, OrderItemClickAction(selectedOrderItem, showAddonIngredientsDialog))
        }
    }
}
