/*
 * Deletes one cart row and then hands the scope, database, preferences and the count and total
 * states to updateCheckout.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.CoroutineScope

suspend fun deleteCartItem(
    appDatabase: AppDatabase?,
    it: CartItem,
    scope: CoroutineScope,
    myPreferences: MyPreferences,
    cartCount: MutableIntState,
    cartTotal: MutableFloatState
) {
    // With a null database nothing is deleted, but updateCheckout still runs with that null
    // database.
    appDatabase?.cartDao()?.delete(it)
    updateCheckout(scope, appDatabase, myPreferences, cartCount, cartTotal)
}
