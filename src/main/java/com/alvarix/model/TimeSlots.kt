package com.alvarix.model

/**
 * The open slots of one order type for the next three days, each a comma-separated list of times.
 */
data class TimeSlots(
    var today: String? = null,
    var tomorrow: String? = null,
    var dayaftertomorrow: String? = null,
)
