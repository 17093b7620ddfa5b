package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Menu

// fetches the offers attached to the given restaurant
fun loadRestaurantOffers(baseViewModel: BaseViewModel, restaurant: MutableState<Menu>) {
    // offers are looked up by the restaurant id as a string
    baseViewModel.callGetAllOffer(restaurant.value.id.toString())
}
