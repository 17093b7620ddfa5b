/*
 * Stores the new count and total into cartCount and cartTotal, then logs the stored count and
 * whether orderRestaurant is null.
 */
package com.alvarix.ui.menu

import S0.Z_2
import S0.a0_2
import android.util.Log
import com.alvarix.utils.MyPreferences

internal suspend fun updateCheckout(count: Int, total: Float, myPreferences: MyPreferences, cartCount: a0_2, cartTotal: Z_2) {
    setCartCount(cartCount, count)
    setCartTotal(cartTotal, total)
    Log.e("TAG", "updateCheckoutCount ${getCartCount(cartCount)}")
    Log.e("TAG", "orderRestaurant ${myPreferences.orderRestaurant == null}")
}
