/*
 * Renders one restaurant entry in a lazy list by looking it up by index and passing it to
 * RestaurantList with two remembered handlers. The favourite handler receives the caller's
 * MutableState holders, so it shares that state with the caller, while the favourite and cuisine
 * lists pass through unchanged.
 */
package com.alvarix.ui.explore

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Restaurant
import com.alvarix.ui.home.RestaurantList
import com.alvarix.utils.MyPreferences
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController
import com.alvarix.model.Cuisine

/** Item content for the restaurant grid: shows the restaurant at the given index. */
class RestaurantItemContent(
    private val items: List<Restaurant>,
    private val scale: Float,
    private val listOfFavRestaurants: SnapshotStateList<Int>,
    private val listOfCuisines: SnapshotStateList<Cuisine>,
    private val navController: NavController?,
    private val myPreferences: MyPreferences,
    private val baseViewModel: BaseViewModel,
    private val isResFavourite: MutableState<Boolean>,
    private val selectedRestaurantId: MutableState<String>,
    private val isCallFavouriteApi: MutableState<Boolean>,
    private val showLoginDialog: MutableState<Boolean>,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or the lookup throws.
        val restaurant = items[index]
        // Keyed on the restaurant too, so a position that now shows a different restaurant gets a
        // new click handler.
        val onRestaurantClick = remember(navController, restaurant) {
            NavigateToRestaurantMenu(navController, restaurant)
        }
        // Rebuilt only when myPreferences or baseViewModel change; the state holders captured at
        // first creation are kept.
        val onFavouriteChange = remember(myPreferences, baseViewModel) {
            FavouriteToggleHandler(
                myPreferences,
                isResFavourite,
                selectedRestaurantId,
                baseViewModel,
                isCallFavouriteApi,
                showLoginDialog
            )
        }
        // isFullWidth is always true for items in this grid.
        RestaurantList(
            scale, restaurant,
            listOfFavRestaurants,
            listOfCuisines,
            isFullWidth = true,
            onClick = onRestaurantClick,
            onFavouriteClick = onFavouriteChange,
        )
    }
}
