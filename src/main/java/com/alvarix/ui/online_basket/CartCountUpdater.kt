/*
 * Writes the new item count to cartCount every time. Only for a positive total does it store the
 * total as the subtotal and, for a logged-in user, set fetchOfferCheck and request an offer check.
 * A total of 0 updates only the count.
 */
package com.alvarix.ui.online_basket

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel
import com.alvarix.utils.MyPreferences

fun updateCartCountAndOffer(
    count: Int,
    total: Float,
    viewModel: CartViewModel,
    myPreferences: MyPreferences,
    baseViewModel: BaseViewModel,
    cartCount: MutableIntState,
    fetchOfferCheck: MutableState<Boolean>
) {
    cartCount.intValue = count
    if (total > 0) {
        viewModel.cartSubtotal.value = total
        //check offer api if user is logged in
        if (myPreferences.loggedInUser != null) {
            fetchOfferCheck.value = true
            baseViewModel.callOfferCheckApi(generateOfferCheckParams(viewModel))
        }
    }
}
