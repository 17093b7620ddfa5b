/*
 * Removes one unit of a menu item from the cart. If several cart rows match the item's id, the
 * last one is deleted. A single row loses one from its quantity, or is deleted once its quantity
 * is one or less. The cart summary's item count then goes to itemRemoved on the main dispatcher;
 * with no matching rows, nothing changes and itemRemoved is not called.
 */
package com.alvarix.ui.menu

import android.util.Log
import com.alvarix.base.MyApp
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.Menu
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun decrementQuantityOrRemoveJob(
    database: AppDatabase?,
    menuItem: Menu,
    scope: CoroutineScope,
    itemRemoved: (Int) -> Unit
) {
    val menuVariantItem =
        database?.cartDao()?.getMenuVariantItem(menuItem.id) as ArrayList<CartItem>
    if (menuVariantItem.isNotEmpty()) {
        if (menuVariantItem.size > 1) {
            database?.cartDao()!!.delete(menuVariantItem.last())
            Log.e(
                "TAG",
                "decrementQuantityOrRemove ${MyApp.ourInstance.myPreferences == null}"
            )
        } else {
            if (menuVariantItem[0].quantity <= 1) {
                database?.cartDao()!!.delete(menuVariantItem[0])
            } else {
                menuVariantItem[0].quantity = menuVariantItem[0].quantity - 1
                // The total is worked out again from the new quantity: going from 3 to 2 with
                // menu_price 5 and addon_price 1 gives 2 × (5 + 1) = 12.
                menuVariantItem[0].total =
                    (menuVariantItem[0].quantity.toFloat()) * (menuVariantItem[0].menu_price + menuVariantItem[0].addon_price)
                database?.cartDao()!!.update(menuVariantItem[0])
            }
        }
        val product = database?.cartDao()?.cartSummary!!.items
        scope.launch(Dispatchers.Main) {
            itemRemoved(product)
        }
    }
}
