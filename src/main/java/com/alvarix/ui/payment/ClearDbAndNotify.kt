/*
 * Calls the cart DAO's nukeTable, reads the cart summary, and only when it reports zero items
 * invokes onClearDB with true on the main dispatcher.
 */
package com.alvarix.ui.payment

import androidx.compose.runtime.MutableState
import com.alvarix.base.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun clearDbAndNotify(
    coroutineScope: CoroutineScope,
    isDbCleared: MutableState<Boolean>,
    onClearDB: (Boolean) -> Unit
) {
    MyApp.appdataBase()?.cartDao()?.nukeTable()
    val cartCount = MyApp.appdataBase()?.cartDao()?.getCartSummary()
    // A missing database or summary makes this false, so the callback is skipped.
    isDbCleared.value = cartCount?.items == 0
    // Report back on the main thread
    coroutineScope.launch(Dispatchers.Main) {
        if (isDbCleared.value) {
            onClearDB(isDbCleared.value)
        }
    }
}
