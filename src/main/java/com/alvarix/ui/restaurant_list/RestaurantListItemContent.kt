/*
 * Renders one row of a lazy restaurant list from filterList and sets up two callbacks. A row tap
 * hides the keyboard and opens the restaurant's menu route. A favourite tap stores the restaurant
 * id and the wanted state in shared MutableState, then either calls updateFavouriteView or raises
 * the login dialog. All state comes from the caller through the constructor, so this class holds
 * none of its own.
 */
package com.alvarix.ui.restaurant_list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Restaurant
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.home.RestaurantList
import com.alvarix.utils.MyPreferences
import androidx.navigation.NavController
import com.alvarix.model.FavouriteRst
import com.alvarix.model.Cuisine

class RestaurantListItemContent(
    private val filterList: List<Restaurant>,
    private val modifier: Modifier,
    private val scale: Float,
    private val listOfFavRestaurants: SnapshotStateList<FavouriteRst>,
    private val listOfCuisines: SnapshotStateList<Cuisine>,
    private val keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
    private val navController: NavController?,
    private val myPreferences: MyPreferences,
    private val baseViewModel: BaseViewModel,
    private val isResFavourite: MutableState<Boolean>,
    private val selectedRestaurantId: MutableState<String>,
    private val isCallFavouriteApi: MutableState<Boolean>,
    private val showLoginDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(items: LazyItemScope, index: Int) {
        // filterList[index] throws if the index is out of range, so the item count the list is
        // given must match filterList.size.
        val item = filterList[index]
        val itemModifier = modifier.padding(horizontal = (20 * scale).dp)
        Box(modifier = itemModifier) {
            // Keyed on item, so the lambda is rebuilt when the row shows a different restaurant.
            // With item.id 42 it navigates to RESTAURANT_MENU.route followed by /42.
            val onRowClick = remember(keyboardController, navController, item) {
                {
                    keyboardController?.hide()
                    navController?.navigate("${NavigationItem.RESTAURANT_MENU.route}/${item.id}")
                    // The trailing Unit makes the lambda's type () -> Unit rather than the
                    // nullable result of the safe call.
                    Unit
                }
            }
            // The state holders are not keys here, but the lambda writes through them, so it
            // always reaches their current values.
            val onFavouriteToggle = remember(myPreferences, baseViewModel) {
                { restaurant: Restaurant, isFav: Boolean ->
                    isResFavourite.value = isFav
                    // selectedRestaurantId changes only when the id's string form is non-empty;
                    // otherwise the previous selection stays.
                    if (restaurant.id.toString() != "") {
                        selectedRestaurantId.value = restaurant.id.toString()
                    }
                    if (myPreferences.getLoggedInUser() != null) {
                        updateFavouriteView(
                            myPreferences,
                            baseViewModel,
                            selectedRestaurantId,
                            isResFavourite,
                            isCallFavouriteApi
                        )
                    } else {
                        // Without a logged-in user the id and favourite flag are still stored, but
                        // only the login dialog is raised.
                        showLoginDialog.value = true
                    }
                }
            }

            RestaurantList(
                scale = scale,
                item = item,
                listOfFavRestaurants = listOfFavRestaurants,
                listOfCuisines = listOfCuisines,
                isRestaurantOpen = true,
                onRowClick = onRowClick,
                onFavouriteToggle = onFavouriteToggle,
            )
        }
    }
}
