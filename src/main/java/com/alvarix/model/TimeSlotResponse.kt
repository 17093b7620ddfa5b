package com.alvarix.model

/**
 * A restaurant's delivery and collection slots.
 */
data class TimeSlotResponse(
    var delivery: TimeSlots? = null,
    var pickup: TimeSlots? = null,
)
