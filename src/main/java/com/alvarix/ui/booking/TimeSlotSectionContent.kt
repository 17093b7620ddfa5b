/*
 * Lays out one chip per time inside a FlowRow and reports taps through onSelect. A chip is
 * highlighted only when isSelected is true and it is either the chip last tapped here or the time
 * matching selectTime, compared after trimming and ignoring case.
 */
package com.alvarix.ui.booking

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class TimeSlotSectionContent(
    private val times: List<String>,
    private val scale: Float,
    private val isSelected: Boolean,
    private val selectTime: String,
    private val onSelect: (String) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: FlowRowScope,
    ) {

        // -1 means nothing tapped yet. The index is keyed on times, so it resets when the list
        // changes.
        val selectedIndex = remember(times) {
            mutableIntStateOf(-1)
        }

        // For example, with times ["7:00 PM", "8:00 PM"], selectTime " 8:00 pm" and isSelected
        // true, the second chip is lit. Tapping the first chip sets the index to 0, which also
        // lights the first chip.
        times.forEachIndexed { index, time ->
            BookingTimes(
                scale = scale,
                name = time,
                isSelected = (selectedIndex.intValue == index && isSelected) || (selectTime.trim()
                    .equals(time, ignoreCase = true) && isSelected),
                onSelection = {
                    selectedIndex.intValue = index
                    onSelect.invoke(time)
                },
                modifier = Modifier
            )
        }
    }
}
