/*
 * Opens the dine-in basket screen and packs state into the route as path segments: the basket list
 * and the restaurant as URL-encoded JSON, then the current isOrderCreated value and model.
 * Encoding keeps slashes or braces inside the JSON from splitting the route. A null navController
 * makes the call do nothing.
 */
package com.alvarix.ui.dinein_menu

import android.net.Uri
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.utils.MyPreferences
import com.google.gson.Gson
import androidx.navigation.NavController
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class NavigateToBasketEffect(
    private val navController: NavController?,
    private val myPreferences: MyPreferences,
    private val restaurant: DineInRestaurantModel?,
    private val model: String,
    private val isOrderCreated: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        navController?.navigate(route = NavigationItem.DINEIN_BASKET.route + "/${
            Uri.encode(
                Gson().toJson(myPreferences.selectedOrderItemList)
            )
        }" + "/${Uri.encode(Gson().toJson(restaurant))}" + "/${isOrderCreated.value}" + "/$model")
    }
}
