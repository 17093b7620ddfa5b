/*
 * Opens the basket screen with the order list and the restaurant packed as URI-encoded JSON path
 * segments, followed by a literal false and the model string.
 */
package com.alvarix.ui.dinein_menu

import android.net.Uri
import androidx.navigation.NavController
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.utils.MyPreferences
import com.google.gson.Gson

fun navigateToBasket(navController: NavController?, myPreferences: MyPreferences, restaurant: DineInRestaurantModel, model: String) {
    navController?.navigate(
        NavigationItem.DINEIN_BASKET.route
                + "/" + Uri.encode(Gson().toJson(myPreferences.selectedOrderItemList))
                + "/" + Uri.encode(Gson().toJson(restaurant))
                + "/false"
                + "/$model"
    ) {
        // Pops the current screen while the navigation options are being built.
        navController.popBackStack()
    }
}
