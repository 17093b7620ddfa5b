/*
 * Routes a showSheet result: true raises the restaurant sheet flag, and false raises add-to-cart;
 * neither flag is ever lowered here.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState

internal class OfferMenuSheetToggleAction(
    private val showRestaurantSheetDelegate: MutableState<Boolean>,
    private val addToCartDelegate: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
  override fun invoke(showSheet: Boolean) {
    if (showSheet) {
      showRestaurantSheetDelegate.value = true
    } else {
      addToCartDelegate.value = true
    }
  }
}
