/*
 * Writes a new cart count and total into the shared states, count first, through setCartCount and
 * then setCartTotal.
 */
package com.alvarix.ui.search_menu

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState

suspend fun updateCheckout(count: Int, total: Float, cartCount: MutableIntState, cartTotal: MutableFloatState) {
    // Update cart count and total
    setCartCount(cartCount, count)
    setCartTotal(cartTotal, total)
}
