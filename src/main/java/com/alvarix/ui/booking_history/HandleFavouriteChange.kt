package com.alvarix.ui.booking_history

import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Restaurant

/**
 * Sets the favourite flag to the opposite of isFavourite. If the restaurant id's string form is
 * not empty, it then stores that id and calls updateFavouriteView with the view model and the
 * shared states. With an empty id, only the flag changes.
 */
fun handleFavouriteChange(
    isResFavourite: MutableState<Boolean>,
    selectedRestaurantId: MutableState<String>,
    baseViewModel: BaseViewModel,
    isCallFavouriteApi: MutableState<Boolean>,
    restaurant: Restaurant,
    isFavourite: Boolean
){
    isResFavourite.value = !isFavourite

    if(restaurant.id.toString() != "")
    {
        selectedRestaurantId.value = restaurant.id.toString()
        updateFavouriteView(
            model = baseViewModel,
            selectedRestaurantId = selectedRestaurantId,
            isResFavourite = isResFavourite,
            setIsCallFavouriteApi = isCallFavouriteApi
        )
    }
}
