/*
 * Reverses one menu add. It finds a non-deleted order line whose product_id matches the menu id as
 * a string, shrinks or removes that line in MyPreferences, then lowers the view model's menu
 * quantity by one.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.runtime.MutableState
import com.alvarix.model.DineInMenus
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences

/**
 * Undoes one add from MenuSelectedHandler. The branch is picked from newMenu's flags, not
 * from selectedMenu's.
 */
class MenuDecrementHandler(val myPreferences: MyPreferences, val viewModel: DineInMenuViewModel?, val selectedMenu: MutableState<DineInMenus>): (DineInMenus) -> Unit {
    override fun invoke(newMenu: DineInMenus) {
        if (!newMenu.auto_addon && !newMenu.auto_modify) {
            //IF NO AUTO ADDONS ENABLED
            val itemIndex = myPreferences.selectedOrderItemList.indexOfFirst {
                val itemId = it.product_id.toNonNullString()
                val id = newMenu.id.toString()
                itemId == id && !it.i_delete
            }

            if (itemIndex != -1) {
                // Uses the menu's own quantity, not the line's: quantity 1 removes the line, and
                // quantity 3 lowers it by one.
                if (newMenu.quantity <= 1) {
                    myPreferences.updateOrderItemQuantityAtIndex(itemIndex, -1, removeItem = true)
                } else
                    myPreferences.updateOrderItemQuantityAtIndex(itemIndex, -1)
            }
        } else {
            //IF AUTO ADDONS ENABLED
            val itemIndex = myPreferences.selectedOrderItemList.indexOfLast {
                val itemId = it.product_id.toNonNullString()
                val id = newMenu.id.toString()
                itemId == id && !it.i_delete
            }
            if (itemIndex != -1)
                myPreferences.removeOrderItemAt(itemIndex)
        }
        // Runs even when no matching line was found.
        viewModel?.updateMenuQuantity(newMenu, -1)
    }
}
