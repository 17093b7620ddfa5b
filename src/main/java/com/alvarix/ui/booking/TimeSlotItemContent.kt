/*
 * Fills a lazy list item with one of three views. While showLoader is true it shows a centred
 * spinner. When timeSlotModel is empty it shows a message. Otherwise it shows a "select time"
 * heading and four TimeSlotSection groups, Morning, Lunch, Evening and Dinner, whose slot lists
 * are looked up in categorizedTimes by those exact names. A tap in a section writes
 * selectedCategory and selectedTime through the companion handlers. Those state writes trigger
 * recomposition, so the section whose name equals selectedCategory is then flagged as selected.
 */
package com.alvarix.ui.booking

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.primaryColor

/**
 * invoke needs a LazyItemScope because the loader and message boxes use fillParentMaxWidth, which
 * only that scope provides.
 */
class TimeSlotItemContent(private val modifier: Modifier, private val scale: Float, private val progress: MutableFloatState, private val showLoader: MutableState<Boolean>, private val timeSlotModel: MutableState<String>, private val bookingCloseReason: MutableState<String>, private val categorizedTimes: MutableState<Map<String, List<String>>?>, private val selectedCategory: MutableState<String>, private val selectedTime: MutableState<String>) {
    @Composable
    operator fun invoke(ItemScope: LazyItemScope) {
        val scale = this.scale
        val progress = this.progress
        val showLoader = this.showLoader
        val timeSlotModel = this.timeSlotModel
        val bookingCloseReason = this.bookingCloseReason
        val categorizedTimes = this.categorizedTimes
        val selectedCategory = this.selectedCategory
        val selectedTime = this.selectedTime
        // progress is written as 0.7 every time this item composes, whichever of the three
        // branches follows.
        progress.floatValue = 0.7f
        // The loader check comes first, so while showLoader is true the empty-slot message and the
        // sections are not shown, whatever timeSlotModel holds.
        if (showLoader.value) {
            Box(modifier = with(ItemScope) { modifier.fillParentMaxWidth() }) {
                CircularProgressIndicator(
                    Modifier.size((40 * scale).dp).align(Alignment.Center),
                    color = primaryColor,
                    strokeWidth = (4 * scale).dp,
                    trackColor = MaterialTheme.colorScheme.surfaceVariant
                )
            }
        } else if (timeSlotModel.value.length == 0) {
            // An empty bookingCloseReason is turned into null by takeIf, so the fixed "Timeslots
            // not available" text is shown instead.
            Box(modifier = with(ItemScope) { Modifier.fillParentMaxWidth() },
                contentAlignment = Alignment.Center,) {
                    CommonTextViewSize16(
                        modifier.align(Alignment.Center),
                        bookingCloseReason.value.takeIf { it.length != 0 } ?: "Timeslots not available, Please select another date",
                18.sp * scale,
                FontWeight(700),
                black,
                textAlign = TextAlign.Center
                )
            }
        } else {
            CommonTextViewSize16(
                text = stringResource(R.string.select_time),
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(500),
                color = black,
                fontFamily = gilroySemiFont
            )
            // A null map, or a missing key, gives that section an empty list; all four sections
            // are still composed in the same order.
            val times = categorizedTimes.value
            val morningTimes = times?.get("Morning") ?: emptyList()
            // Each section gets the same selectedTime.value; only the boolean from comparing
            // selectedCategory with its own name tells the sections apart.
            TimeSlotSection(
                scale,
                "Morning",
                morningTimes,
                selectedCategory.value == "Morning",
                selectedTime.value,
                remember { { it: String -> morningSlotClick(selectedCategory, selectedTime, it) } }
            )
            val lunchTimes = times?.get("Lunch") ?: emptyList()
            TimeSlotSection(
                scale,
                "Lunch",
                lunchTimes,
                selectedCategory.value == "Lunch",
                selectedTime.value,
                remember { { it: String -> lunchSlotClick(selectedCategory, selectedTime, it) } }
            )
            val eveningTimes = times?.get("Evening") ?: emptyList()
            TimeSlotSection(
                scale,
                "Evening",
                eveningTimes,
                selectedCategory.value == "Evening",
                selectedTime.value,
                remember { { it: String -> eveningSlotClick(selectedCategory, selectedTime, it) } }
            )
            val dinnerTimes = times?.get("Dinner") ?: emptyList()
            TimeSlotSection(
                scale,
                "Dinner",
                dinnerTimes,
                selectedCategory.value == "Dinner",
                selectedTime.value,
                remember { { it: String -> dinnerSlotClick(selectedCategory, selectedTime, it) } }
            )
            // The vertical margin is added only in the slot branch, after the Dinner section.
            MarginVertical(30, scale)
        }
    }

    // Picking a time also selects the category the time belongs to.
    companion object {
        /**
         * Tapping "08:00" in Morning sets the category to "Morning" and the time to "08:00",
         * replacing any earlier choice made in another section.
         */
        private fun morningSlotClick(
            selectedCategory: MutableState<String>,
            selectedTime: MutableState<String>,
            it: String
        ) {
            selectedCategory.value = "Morning"
            selectedTime.value = it
        }

        /**
         * Same as the Morning handler, but records "Lunch" as the category.
         */
        private fun lunchSlotClick(
            selectedCategory: MutableState<String>,
            selectedTime: MutableState<String>,
            it: String
        ) {
            selectedCategory.value = "Lunch"
            selectedTime.value = it
        }

        /**
         * Same as the Morning handler, but records "Evening" as the category.
         */
        private fun eveningSlotClick(
            selectedCategory: MutableState<String>,
            selectedTime: MutableState<String>,
            it: String
        ) {
            selectedCategory.value = "Evening"
            selectedTime.value = it
        }

        /**
         * Same as the Morning handler, but records "Dinner" as the category.
         */
        private fun dinnerSlotClick(
            selectedCategory: MutableState<String>,
            selectedTime: MutableState<String>,
            it: String
        ) {
            selectedCategory.value = "Dinner"
            selectedTime.value = it
        }
    }
}
