/*
 * Calls nukeTable on the cart DAO, and does nothing when appdataBase returns null.
 */
package com.alvarix.ui.profile

import com.alvarix.base.MyApp
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.deleteCartEffect() {
    val appDatabase = MyApp.appdataBase()
    appDatabase?.cartDao()?.nukeTable()
}
