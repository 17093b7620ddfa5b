/*
 * Handles a tap to add a menu item by setting Compose state flags and does not change the cart
 * itself. It records the item, then runs checks in order. The first check that matches sets the
 * dialog title and one dialog flag, then stops. Only when no check matches does it call
 * proceedToAddItemOrViewItem, whose Boolean result chooses between the restaurant sheet and
 * addToCart.
 */
package com.alvarix.ui.menu

import android.util.Log
import androidx.compose.runtime.MutableState
import com.alvarix.model.Menu
import com.alvarix.model.Restaurant
import com.alvarix.utils.MyPreferences
import com.google.gson.Gson

class MenuAddToCartHandler(
    private val myPreferences: MyPreferences,
    private val selectedMenu: MutableState<Menu>,
    private val restaurant: MutableState<Restaurant>,
    private val dialogTitle: MutableState<String>,
    private val showRestaurantCloseDialog: MutableState<Boolean>,
    private val isDineIn: MutableState<Boolean>,
    private val showClearCartConfirmation: MutableState<Boolean>,
    private val showRestaurantSheet: MutableState<Boolean>,
    private val addToCart: MutableState<Boolean>
) : Function1<Menu, Unit> {
    override fun invoke(menu: Menu) {
        Log.e("TAG", "updateCheckoutCount: add ${Gson().toJson(menu)} ")
        selectedMenu.value = menu
        // selectedMenu.value is the same object as menu, so this rewrites menu.id too. Id -15
        // becomes 5, but id -1 leaves an empty string, so toIntOrNull gives null and the id stays
        // -1.
        if (menu.id.toString().contains("-1")) {
            selectedMenu.value.id = menu.id.toString().replace("-1", "").toIntOrNull() ?: menu.id
        }

        // online_order set to "no", in any letter case, blocks adding even for dine-in.
        if (restaurant.value.online_order.equals("no", ignoreCase = true)) {
            dialogTitle.value =
                "Unfortunately, ${restaurant.value.restaurant_name} is currently not accepting online orders"
            showRestaurantCloseDialog.value = true
            return
        }
        // Outside dine-in, all three must hold: no delivery, no pickup and status close. If any
        // one of them is different, the add goes on.
        if (!isDineIn.value && restaurant.value.restaurant_delivery.equals("no", ignoreCase = true)
            && restaurant.value.restaurant_pickup.equals("no", ignoreCase = true)
            && restaurant.value.restaurant_status.equals("close", ignoreCase = true)
        ) {
            dialogTitle.value =
                "Unfortunately, ${restaurant.value.restaurant_name} is currently not accepting online orders"
            showRestaurantCloseDialog.value = true
            return
        }
        // A stored order restaurant whose id differs from this restaurant's asks the user before
        // starting a new basket. With nothing stored, this check is skipped.
        if (myPreferences.getOrderRestaurant() != null) {
            val orderRestaurant = myPreferences.getOrderRestaurant()
            if (orderRestaurant!!.id != restaurant.value.id) {
                dialogTitle.value = "Start new basket?"
                showClearCartConfirmation.value = true
                return
            }
        }
        // A true result shows the restaurant sheet, and a false one sets addToCart for whatever
        // observes that state.
        proceedToAddItemOrViewItem(selectedMenu.value) {
            if (it) {
                showRestaurantSheet.value = it
            } else {
                addToCart.value = true
            }
        }
    }
}
