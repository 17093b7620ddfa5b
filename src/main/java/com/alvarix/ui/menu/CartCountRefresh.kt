/*
 * Calls the cart DAO's nukeTable, then sets the shared count from getCartSummary().items, or 0
 * when any link in the chain is null.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableIntState
import com.alvarix.base.MyApp

class CartCountRefresh(private val cartCount: MutableIntState) {
    suspend operator fun invoke() {
        MyApp.appdataBase()?.cartDao()?.nukeTable()

        cartCount.intValue = MyApp.appdataBase()?.cartDao()?.getCartSummary()?.items ?: 0
    }
}
