package com.alvarix.ui.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.Menu
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun updateCheckout(
    coroutineScope: CoroutineScope,
    db: AppDatabase?,
    pref: MyPreferences,
    itemCount: MutableIntState,
    cartTotal: MutableFloatState,
) {
    try {
        coroutineScope.launch(
            context = Dispatchers.IO,
        ) {
            val it = db?.cartDao()?.getCartSummary()
            val count = it!!.items
            val totalItem = db?.cartDao()?.getCartSummary()
            val total = totalItem!!.total
            // Compose state is written back on the main dispatcher.
            coroutineScope.launch(
                context = Dispatchers.Main,
            ) {
                cartTotal.floatValue = total
                itemCount.intValue = count
            }
        }
    } catch (exp: Exception) {
        exp.printStackTrace()
    }
}

@Composable
fun addItemToCart(
    menuItem: Menu,
    appDatabase: AppDatabase?,
    itemAdded: (Boolean) -> Unit,
) {
    // Keyed on menuItem, so recomposing with the same item does not add it again, while a
    // different item cancels this block and runs it afresh.
    LaunchedEffect(
        key1 = menuItem,
        block = {
            try {
                // Amount taken off the first variant's price
                var addon_cost = 0f
                var addon_name: String? = null
                if (menuItem.variants != null && menuItem.variants!!.size > 0) {
                    addon_name = menuItem.variants!![0].sub_name
                    // A variant named like the menu itself, ignoring case, gets no separate size
                    // label.
                    addon_name =
                        if (addon_name.equals(menuItem.menu_name, true)) "" else addon_name
                    // Percentage discount on the first variant, e.g. price 10 with
                    // productPercentage 20 gives 2, so menu_price becomes 8.
                    addon_cost =
                        (menuItem.variants!![0].orginal_price * menuItem.productPercentage / 100)
                }
                // The lookup runs off the main thread and matches on menuItem.id.
                val existing_item = withContext(Dispatchers.IO) {
                    appDatabase?.cartDao()?.getCartItem(menuItem.id)
                }
                if (existing_item == null) {
                    val cartItem = CartItem()
                    if (menuItem.variants != null && menuItem.variants!!.isNotEmpty()) {
                        val variant = menuItem?.variants!![0]!!
                        cartItem.quantity = 1
                        cartItem.product_day = menuItem.product_day
                        cartItem.product_order_type = menuItem.product_order_type
                        cartItem.menu_price = variant.orginal_price - addon_cost
                        cartItem.menu_id = variant.menu_id
                        cartItem.id = variant.id
                        cartItem.menu_name = menuItem.menu_name
                        val sub_name = variant.sub_name
                        cartItem.menu_size =
                            if (sub_name.equals(menuItem.menu_name, true)) "" else sub_name
                        cartItem.res_id = menuItem.restaurant_id
                        cartItem.menu_type = menuItem.menu_type
                        cartItem.addon_name = ""
                        cartItem.addon_price = 0f
                        cartItem.image_url = menuItem.image_url
                        // A new row always starts at quantity 1 with no addon, so its total equals
                        // menu_price.
                        cartItem.total =
                            cartItem.quantity * (cartItem.menu_price + cartItem.addon_price)
                        withContext(Dispatchers.IO) {
                            appDatabase?.cartDao()?.insert(cartItem)
                        }
                    } else return@LaunchedEffect
                } else {
                    // Without variants nothing is written and itemAdded is never called.
                    if ((menuItem.variants == null || menuItem.variants!!.isEmpty()) == true) return@LaunchedEffect
                    val variant = menuItem?.variants!![0]!!
                    existing_item.quantity = existing_item.quantity + 1
                    existing_item.product_day = menuItem.product_day
                    existing_item.product_order_type = menuItem.product_order_type
                    existing_item.menu_price = variant.orginal_price - addon_cost
                    // Total uses the new quantity and the addon price already stored in the row,
                    // e.g. 2 × (8 + 0) = 16.
                    existing_item.total =
                        existing_item.quantity * (existing_item.menu_price + existing_item.addon_price)
                    withContext(Dispatchers.IO) {
                        appDatabase?.cartDao()?.insert(existing_item)
                    }
                }
                // Reached only after a successful write; early returns and exceptions skip the
                // callback.
                itemAdded(true)
            } catch (exp: Exception) {
                exp.printStackTrace()
            }
        },
    )
}
