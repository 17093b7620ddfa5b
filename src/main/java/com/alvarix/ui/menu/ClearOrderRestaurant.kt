/*
 * Removes the saved order restaurant from preferences, then runs CartCountRefresh on
 * Dispatchers.IO, so its database calls leave the caller's thread and the shared count is updated
 * afterwards.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableIntState
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearOrderRestaurant(
    private val myPreferences: MyPreferences,
    private val cartCount: MutableIntState
) {
    suspend operator fun invoke() {
        // This runs on the caller's context before the switch, so the preference is gone before
        // the cart is touched.
        myPreferences.deleteOrderRestaurant()
        withContext(Dispatchers.IO){
            CartCountRefresh(cartCount).invoke()
        }
    }
}
