/*
 * Handles a favourite toggle for a restaurant. It first records the new favourite state and the
 * selected restaurant id in caller-owned MutableStates. With a logged-in user it then hands those
 * states to updateFavouriteView; otherwise it raises the login dialog flag.
 */
package com.alvarix.ui.explore

import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Restaurant
import com.alvarix.ui.restaurant_list.updateFavouriteView
import com.alvarix.utils.MyPreferences

class FavouriteToggleHandler(
    private val myPreferences: MyPreferences,
    private val isResFavourite: MutableState<Boolean>,
    private val selectedRestaurantId: MutableState<String>,
    private val baseViewModel: BaseViewModel,
    private val isCallFavouriteApi: MutableState<Boolean>,
    private val showLoginDialog: MutableState<Boolean>,
) : (Restaurant, Boolean) -> Unit {
    override operator fun invoke(restaurant: Restaurant, yes: Boolean) {
        isResFavourite.value = yes
        // When the id's string form is empty, the previously selected id is kept, so the update
        // uses whichever restaurant was selected before.
        if (restaurant.id.toString() != "") {
            selectedRestaurantId.value = restaurant.id.toString()
        }
        if (myPreferences.loggedInUser != null) {
            updateFavouriteView(
                myPreferences,
                baseViewModel,
                selectedRestaurantId,
                isResFavourite,
                isCallFavouriteApi
            )
        } else {
            // isResFavourite still holds the new value on this path, but updateFavouriteView is
            // not called.
            showLoginDialog.value = true
        }
    }
}
