/*
 * packs restaurant id, customer id and favourite flag as strings into one map for the view model's
 * favourite action call.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Restaurant
import com.alvarix.utils.MyPreferences

// sends the restaurant's current favourite flag for the logged-in customer to the server
fun toggleFavourite(
    myPreferences: MyPreferences,
    baseViewModel: BaseViewModel,
    restaurant: MutableState<Restaurant>
) {
    val hashMap: HashMap<String, String> = HashMap()
    hashMap["restaurant_id"] = restaurant.value.id.toString()
    hashMap["customer_id"] = myPreferences.loggedInUser?.id.toString()
    // any is_favourite other than exactly 1, null included, is sent as "0".
    hashMap["is_favourite"] = if (restaurant.value.is_favourite == 1) "1" else "0"
    baseViewModel.callFavouriteActionApi(hashMap)
}
