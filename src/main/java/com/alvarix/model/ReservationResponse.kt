package com.alvarix.model

import java.util.ArrayList

/**
 * One page of the customer's table bookings.
 */
data class ReservationResponse(
    val current_page: Int = 0,
    val last_page: Int = 0,
    val data: ArrayList<Reservation>? = null,
)
