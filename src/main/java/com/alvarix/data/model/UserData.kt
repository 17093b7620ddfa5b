package com.alvarix.data.model

/**
 * A page entry of the booking history: the customer's bookings, earliest first.
 */
data class UserData(
    val all_bookings: List<Booking>? = null,
) {
    data class Booking(
        val start_time: String? = null,
    )
}
