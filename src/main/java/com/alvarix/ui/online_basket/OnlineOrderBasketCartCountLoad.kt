/*
 * Reads the cart summary from the local database in the calling coroutine, then posts its item
 * count to a Compose int state from a coroutine launched on the main dispatcher.
 */
package com.alvarix.ui.online_basket

import androidx.compose.runtime.MutableIntState
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun onlineOrderBasketCartCountLoadUpdate(
    appDatabase: AppDatabase?,
    cartCountDelegate: MutableIntState,
    scope: CoroutineScope,
) {
    val cartSummary: CartSummary? = appDatabase?.cartDao()?.getCartSummary()
    // The !! throws if the database, its DAO or the summary is null.
    val count = cartSummary!!.items
    // Publish the count on the main thread
    scope.launch(Dispatchers.Main) {
        cartCountDelegate.intValue = count
    }
}
