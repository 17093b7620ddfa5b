/*
 * Picks, from a restaurant's flags and today's time slots, whether ordering is closed and which
 * order type the basket starts on, reporting it through the callback; delivery wins over pickup.
 */
package com.alvarix.ui.online_basket

import android.util.Log
import androidx.compose.runtime.Composable
import com.alvarix.model.Restaurant
import com.alvarix.model.TimeSlotResponse
import com.alvarix.model.TimeSlots
import com.alvarix.ui.common_widget.toNonNullString

fun isSlotsAvailable(timeSlots: TimeSlots): Boolean {
    return timeSlots.today.toNonNullString().isNotEmpty()
}

@Composable
fun validateRestaurantOpeningAndClosing(
    restaurant: Restaurant,
    timeSlotsModel: TimeSlotResponse,
    onValidateRestaurant: (isRestaurantOpened: Boolean, deliveryType: String, deliveryButtonEnable: Boolean, pickUpButtonEnable: Boolean) -> Unit,
) {
    Log.e("TAG", "validateRestauran:")
    // Open only when status is true, online_order isn't "no", and delivery and pickup aren't both
    // "no"; every compare ignores case.
    if (restaurant.status && !(restaurant.online_order.equals(
            "no", true
        ) || (restaurant.restaurant_delivery.equals(
            "no", true
        ) && restaurant.restaurant_pickup.equals("no", true)))
    ) {
        // Needs delivery to be non-null whenever the delivery flag is "yes", or !! throws.
        if (restaurant.restaurant_delivery.equals(
                "yes", true
            ) && isSlotsAvailable(timeSlotsModel.delivery!!)
        ) {
            // Tests for not "no" rather than for "yes", so a null pickup flag with today's slots
            // still enables the button.
            val pickUpButtonEnable = !restaurant.restaurant_pickup.equals(
                "no", true
            ) && isSlotsAvailable(timeSlotsModel.pickup!!)
            Log.e("TAG", "validateRestauran:DELIVERY")
            onValidateRestaurant(
                false,
                "delivery",
                true,
                pickUpButtonEnable
            )
        } else if (restaurant.restaurant_pickup.equals(
                "yes", true
            ) && isSlotsAvailable(timeSlotsModel.pickup!!)
        ) {
            Log.e("TAG", "validateRestauran:PICKUP")
            onValidateRestaurant(false, "pickup", false, true)
        } else {
            Log.e("TAG", "validateRestauran:NOT_SELECTED")
            onValidateRestaurant(false, "", false, false)
        }
    } else {
        Log.e("TAG", "validateRestauran:1")
        // The first argument is true only here, when the check above fails.
        onValidateRestaurant(true, "", false, false)
    }
}
