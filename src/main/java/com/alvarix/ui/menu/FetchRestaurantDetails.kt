package com.alvarix.ui.menu

import com.alvarix.base.BaseViewModel
import com.alvarix.utils.MyPreferences

// pulls the full restaurant detail payload for the given id using the viewer's location/user
fun fetchRestaurantDetails(
    model: BaseViewModel,
    restaurantId: String,
    myPreferences: MyPreferences
) {
    val user = myPreferences.loggedInUser
    // with no logged-in user this becomes the string "null", not an empty id
    val customerId = user?.id.toString()
    // throws NullPointerException if no current postcode is stored
    val lat = myPreferences.currentPostcode?.latitude!!
    val lng = myPreferences.currentPostcode?.longitude!!
    model.fetchRestaurantDetailApi(restaurantId, customerId, lat, lng)
}
