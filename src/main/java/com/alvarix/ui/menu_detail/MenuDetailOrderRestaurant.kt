package com.alvarix.ui.menu_detail

import com.alvarix.base.MyApp
import kotlinx.coroutines.CoroutineScope

/**
 * Returns Unit, so callers never receive the restaurant value.
 */
suspend fun CoroutineScope.menuDetailOrderRestaurant() {
    // Reads the stored order restaurant; the value is not used
    MyApp.ourInstance.myPreferences.orderRestaurant
}
