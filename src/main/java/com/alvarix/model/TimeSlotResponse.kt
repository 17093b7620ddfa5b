package com.alvarix.model

/**
 * A restaurant's delivery and collection slots; for table bookings, the day's slots as one
 * comma-separated string, and the reason when there are none.
 */
data class TimeSlotResponse(
    var delivery: TimeSlots? = null,
    var pickup: TimeSlots? = null,
    var booking: String? = null,
    var message: String? = null,
)
