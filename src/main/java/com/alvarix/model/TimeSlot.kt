package com.alvarix.model

/**
 * One selectable delivery or collection time: name is the label, day the day's name, date the
 * yyyy-MM-dd date and time the slot itself.
 */
data class TimeSlot(
    var name: String? = null,
    var day: String? = null,
    var date: String? = null,
    var time: String? = null,
    var plusDay: Int = 0,
)
