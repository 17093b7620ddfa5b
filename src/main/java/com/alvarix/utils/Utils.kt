package com.alvarix.utils

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.ui.unit.dp

/** Request code of the in-app update flow. */
const val UPDATE_REQUEST_CODE = 100

/** English ordinal suffix of a day of the month: 1 "st", 2 "nd", 3 "rd", 11 to 13 "th". */
fun getDayOfMonthSuffix(day: Int): String {
    if (day in 11..13) return "th"
    return when (day % 10) {
        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        else -> "th"
    }
}

/** A fling that moves nothing. */
object NoOpFlingBehavior : FlingBehavior {
    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float = 0f
}

object Dimen {
    val Padding = 16.dp
}
