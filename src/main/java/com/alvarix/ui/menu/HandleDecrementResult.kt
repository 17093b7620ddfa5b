/*
 * Always reports removal through itemRemoved(true); only a count of exactly zero also deletes the
 * saved order restaurant.
 */
package com.alvarix.ui.menu

import com.alvarix.base.MyApp

internal suspend fun handleDecrementResult(itemRemoved: (Boolean) -> Unit, count: Int) {
    itemRemoved(true)
    if (count == 0) {
        MyApp.ourInstance.myPreferences.deleteOrderRestaurant()
    }
}
