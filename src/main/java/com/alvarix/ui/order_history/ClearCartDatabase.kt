/*
 * Calls nukeTable on the app-wide database's cart DAO, doing nothing if either is null.
 */
package com.alvarix.ui.order_history

import com.alvarix.base.MyApp

suspend fun clearCartDatabase() {
    MyApp.appdataBase()?.cartDao()?.nukeTable()
}
