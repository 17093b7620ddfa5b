package com.alvarix.ui.explore

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Restaurant
import com.alvarix.ui.home.RestaurantList
import com.alvarix.utils.MyPreferences
import f1.p_2
import i3.r_2
import r0.b_2

/** Item content for the restaurant grid: shows the restaurant at the given index. */
class RestaurantItemContent(
    private val items: List<Restaurant>,
    private val scale: Float,
    private val listOfFavRestaurants: p_2,
    private val listOfCuisines: p_2,
    private val navController: r_2,
    private val myPreferences: MyPreferences,
    private val baseViewModel: BaseViewModel,
    private val isResFavourite: MutableState<Boolean>,
    private val selectedRestaurantId: MutableState<Int>,
    private val isCallFavouriteApi: MutableState<Boolean>,
    private val showLoginDialog: MutableState<Boolean>,
) : @Composable b_2.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: b_2, index: Int) {
        val restaurant = items[index]
        // Rebuilt only when navController or restaurant changes, so a slot reused for another
        // restaurant gets a click target for that restaurant.
        val onRestaurantClick = remember(navController, restaurant) {
            createRestaurantClickCallback(navController, restaurant)
        }
        // Keyed only on myPreferences and baseViewModel; the MutableState holders are captured
        // when the callback is first built and are not keys.
        val onFavouriteChange = remember(myPreferences, baseViewModel) {
            createFavouriteCallback(
                myPreferences,
                isResFavourite,
                selectedRestaurantId,
                baseViewModel,
                isCallFavouriteApi,
                showLoginDialog
            )
        }
        // maxRecWidth is always true for items in this grid.
        RestaurantList(
            scale, restaurant,
            listOfFavRestaurants,
            listOfCuisines,
            maxRecWidth = true,
            onRestaurantClick = onRestaurantClick,
            onFavouriteChange = onFavouriteChange,
        )
    }
}
