/*
 * Routes the boolean result of proceedToAddItemOrViewItem. True opens the restaurant sheet and
 * false sets the add-to-cart flag; neither flag is reset here.
 */
package com.alvarix.ui.search_menu

import androidx.compose.runtime.MutableState

class RestaurantSheetResultHandler(
    private val showRestaurantSheet: MutableState<Boolean>,
    private val addToCart: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        if (result) {
            showRestaurantSheet.value = result
        } else {
            addToCart.value = true
        }
    }
}
