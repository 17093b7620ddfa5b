/*
 * Builds one line of opening hours per weekday for a restaurant. getDeliverySlot and getTimeSlot
 * return an empty list when their flag is "no" in any letter case. Otherwise both call
 * openingSlots, so delivery and collection get the same text. openingSlots packs each day's status
 * and its two open/close pairs into a positional list, then turns each list into one string.
 */
package com.alvarix.ui.menu

import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.toNonNullString

// Delivery hours by day, or none when the restaurant does not deliver.
fun getDeliverySlot(restaurant: Restaurant): List<String> =
    if (restaurant.restaurant_delivery.equals("no", true)) emptyList() else openingSlots(restaurant)

// Collection hours by day, or none when the restaurant offers no pickup.
fun getTimeSlot(restaurant: Restaurant): List<String> =
    if (restaurant.restaurant_pickup.equals("no", true)) emptyList() else openingSlots(restaurant)

// One line a day, e.g. "Monday  11:00 - 14:00, 17:00 - 22:00"; a day whose status is close reads
// "Closed".
private fun openingSlots(restaurant: Restaurant): List<String> {
    // Each row is read by position: 0 is the day name, 1 the status, 2 and 3 the first open/close
    // pair, and 4 and 5 the second. The map below reads them by index, so this order must stay.
    val days = with(restaurant) {
        listOf(
            listOf("Monday", monday_status, monday_first_opentime, monday_first_closetime, monday_second_opentime, monday_second_closetime),
            listOf("Tuesday", tuesday_status, tuesday_first_opentime, tuesday_first_closetime, tuesday_second_opentime, tuesday_second_closetime),
            listOf("Wednesday", wednesday_status, wednesday_first_opentime, wednesday_first_closetime, wednesday_second_opentime, wednesday_second_closetime),
            listOf("Thursday", thursday_status, thursday_first_opentime, thursday_first_closetime, thursday_second_opentime, thursday_second_closetime),
            listOf("Friday", friday_status, friday_first_opentime, friday_first_closetime, friday_second_opentime, friday_second_closetime),
            listOf("Saturday", saturday_status, saturday_first_opentime, saturday_first_closetime, saturday_second_opentime, saturday_second_closetime),
            listOf("Sunday", sunday_status, sunday_first_opentime, sunday_first_closetime, sunday_second_opentime, sunday_second_closetime),
        )
    }
    // A pair is kept only when both ends are non-empty after toNonNullString. For example,
    // 11:00–14:00 plus a second pair with only 17:00 gives "Monday  11:00 - 14:00".
    return days.map { day ->
        val ranges = listOf(day[2] to day[3], day[4] to day[5])
            .filter { it.first.toNonNullString() != "" && it.second.toNonNullString() != "" }
            .joinToString(", ") { "${it.first} - ${it.second}" }
        // The status check ignores letter case and wins even when times are set. A day with no
        // complete pair also reads Closed.
        if (day[1].equals("close", true) || ranges.isEmpty()) "${day[0]}  Closed" else "${day[0]}  $ranges"
    }
}
