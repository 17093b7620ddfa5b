package com.alvarix.ui.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.Menu
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun decrementQuantityOrRemove(
    menuItem: Menu,
    appDatabase: AppDatabase?,
    itemRemoved: (Boolean) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    LaunchedEffect(menuItem) {  // Ensures that the code inside is only executed when 'menuItem' changes
        try {
            coroutineScope.launch(Dispatchers.IO) {
                decrementQuantityOrRemoveContent(menuItem, appDatabase, itemRemoved)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

suspend fun getAllInvalidCartItems(
    appDatabase: AppDatabase?,
    orderType: String?
): List<CartItem> {
    return withContext(Dispatchers.IO) {

            // A null database gives an empty list.
            appDatabase?.cartDao()?.getAllCartItems()?.let { cartItems ->
                cartItems.filter { cartItem ->
                    val currentDay = SimpleDateFormat("EEEE", Locale.getDefault())
                        .format(Date()).lowercase(Locale.getDefault())
                    val productDays = cartItem.product_day?.lowercase(Locale.getDefault())?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
                    // Empty product_day or "all" means every day; e.g. "Monday, friday" becomes
                    // ["monday", "friday"].
                    val isValidDay = productDays.isEmpty() || productDays.contains(currentDay) || productDays.contains("all")
                    // "both" must be lowercase, while orderType is compared ignoring case.
                    val isValidOrderType = cartItem.product_order_type == "both" ||
                            cartItem.product_order_type.equals(orderType, ignoreCase = true)

                    // The filter keeps items failing either check, so the result lists cart items
                    // not orderable today or for this order type.
                    !(isValidDay && isValidOrderType)  // Keep only invalid items
                }
            } ?: emptyList()
        }

}

// Opens the item sheet when the menu has variants to choose from, otherwise adds it directly.
fun proceedToAddItemOrViewItem(selectedMenu: Menu, showRestaurantSheet: (Boolean) -> Unit) {
    if (selectedMenu.price_option.equals("multiple", ignoreCase = true) ||
        selectedMenu.menu_addon.equals("yes", ignoreCase = true)
    ) {
        val variants = selectedMenu.variants
        // With no variants the item is added directly, even when multiple-priced or with addons.
        if (variants!!.size > 0) {
            showRestaurantSheet(true)
            return
        }
    }
    showRestaurantSheet(false)
}
