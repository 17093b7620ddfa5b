/*
 * Rebuilds the stored cart from fetched items: nukeTable runs on the cart DAO first, then each
 * item with a positive numeric total_price is copied into a new CartItem, inserted, and its
 * restaurant is saved to preferences.
 */
package com.alvarix.ui.order_history

import com.alvarix.base.MyApp
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.FetchCartItems

suspend fun addCartItems(appDatabase: AppDatabase?, fetchedItems: List<FetchCartItems>) {
    appDatabase?.cartDao()?.nukeTable()
    for (items in fetchedItems) {
        // A null or unparseable total_price, such as "abc", skips the item, and "0" parses but
        // fails the positive check below.
        val isValidFloat = items.total_price?.toFloatOrNull()
        if (isValidFloat != null) {
            if (items.total_price!!.toFloat() > 0f) {
                val cartItem = CartItem()
                cartItem.menu_id = items.menu_id
                cartItem.addon_name = items.subaddons_name
                cartItem.menu_name = items.menu_name
                cartItem.res_id = items.restaurant_id
                cartItem.menu_price = items.menu_price
                cartItem.quantity = items.quantity
                cartItem.total = items.total_price!!.toFloat()
                cartItem.image_url = items.menu_image
                cartItem.product_day = items.menu?.product_day
                cartItem.product_order_type = items.menu?.product_order_type
                appDatabase?.cartDao()?.insertAll(cartItem)
                // This still runs when appDatabase is null, even though nothing was inserted.
                MyApp.ourInstance.myPreferences.saveOrderRestaurant(items.restaurant)
            }
        }
    }
}
