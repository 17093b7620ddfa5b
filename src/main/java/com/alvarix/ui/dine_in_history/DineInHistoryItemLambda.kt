/*
 * Renders one order row of the dine-in history list and wires up its two callbacks. invoke takes
 * the order at the index from the active list when page is 0, otherwise from the completed list,
 * and passes it to ActiveDienInHistoryRaw with an order-click and a favourite-click lambda. An
 * order click copies the order's table and guest count onto the shared restaurant object. It then
 * serialises the restaurant and the order into the route, stores the order's items in preferences,
 * and opens the dine-in menu. A favourite click flips isResFavourite, records the restaurant id
 * and hands the shared state holders to updateFavouriteView.
 */
package com.alvarix.ui.dine_in_history

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.Order
import com.alvarix.model.OrderHistoryData
import com.alvarix.ui.app_navigation.NavigationItem
import com.google.gson.Gson

// One row of the dine-in history list
internal class DineInHistoryItemLambda(
    private val page: Int,
    private val activeFlow: LazyPagingItems<OrderHistoryData>,
    private val completedFlow: LazyPagingItems<OrderHistoryData>,
    private val scale: Float,
    private val restaurant: DineInRestaurantModel?,
    private val listOfFavRestaurants: SnapshotStateList<DineInRestaurantModel>,
    private val navController: NavController,
    private val baseViewModel: BaseViewModel,
    private val isResFavourite: MutableState<Boolean>,
    private val selectedRestaurantId: MutableState<String>,
    private val isCallFavouriteApi: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(index: Int) {
        // Indexing LazyPagingItems also reports which item is in view, which is what drives Paging
        // to load further pages; the item at this index must already be loaded, because the !!
        // throws on null.
        val data: OrderHistoryData = (if (page == 0) activeFlow else completedFlow)[index]!!
        ActiveDienInHistoryRaw(
            scale,
            Modifier,
            data,
            restaurant,
            listOfFavRestaurants,
            { clickedModel -> onOrderClick(page, restaurant, navController, clickedModel) },
            { favRestaurant, isFavourite ->
                onFavouriteClick(
                    isResFavourite, selectedRestaurantId, baseViewModel,
                    isCallFavouriteApi, favRestaurant, isFavourite
                )
            }
        )
    }

    companion object {
        // Only active orders open the dine-in menu to continue the order
        private fun onOrderClick(
            page: Int,
            restaurant: DineInRestaurantModel?,
            navController: NavController,
            clickedModel: OrderHistoryData
        ) {
            if (page == 0) {
                if (restaurant != null) {
                    // This mutates the restaurant instance passed to the constructor, so every row
                    // sharing it sees the last clicked order's table; the !! throws when the order
                    // has no table.
                    restaurant.table = clickedModel.table!!
                }
                // A missing guest count is stored as "0" on the table just assigned above.
                restaurant?.table?.totalGuest = clickedModel.noGuest ?: "0"
                // Uri.encode escapes characters such as / in the JSON, so each object stays inside
                // its own route segment.
                val restaurantJson: String = Uri.encode(Gson().toJson(restaurant))
                val orderJson: String = Uri.encode(Gson().toJson(clickedModel))
                // The OrderHistoryData is converted to an Order by a JSON round trip, which fills
                // the Order fields whose JSON names match; DineInOrderToken supplies the target
                // type.
                val json: String? = Gson().toJson(clickedModel)
                val order: Order? = if (!json.isNullOrEmpty()) {
                    Gson().fromJson(json, DineInOrderToken().type)
                } else {
                    null
                }
                order?.order_items?.let {
                    MyApp.ourInstance.myPreferences.saveSelectOrderItem(it)
                }
                // The route is the menu route, restaurant JSON and order JSON joined by /; popUpTo
                // with inclusive false clears the screens above the home page but keeps the home
                // page itself.
                navController.navigate(NavigationItem.DineInMenuScreen.route + "/" + restaurantJson + "/" + orderJson) {
                    popUpTo(NavigationItem.HOMEPAGE.route) {
                        inclusive = false
                    }
                }
            }
        }

        private fun onFavouriteClick(
            isResFavourite: MutableState<Boolean>,
            selectedRestaurantId: MutableState<String>,
            baseViewModel: BaseViewModel,
            isCallFavouriteApi: MutableState<Boolean>,
            favRestaurant: DineInRestaurantModel,
            isFavourite: Boolean
        ) {
            // The flag is set to the opposite of the state the row reported, before any id check.
            isResFavourite.value = !isFavourite
            if (favRestaurant.id.toString() != "") {
                // The id is only stored and the update only requested when the id's string form is
                // non-empty.
                selectedRestaurantId.value = favRestaurant.id.toString()
                updateFavouriteView(baseViewModel, selectedRestaurantId, isResFavourite, isCallFavouriteApi)
            }
        }
    }
}
