package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel

// loads the delivery menu for the restaurant and flags that the details were requested
fun callDeliveryMenu(
    baseViewModel: BaseViewModel,
    restaurantId: String,
    callDetails: MutableState<Boolean>
) {
    // always requests the menu for delivery mode
    baseViewModel.callRestaurantMenuDetails(restaurantId, "delivery")
    // set right after the request call returns, whatever its result
    callDetails.value = true
}
