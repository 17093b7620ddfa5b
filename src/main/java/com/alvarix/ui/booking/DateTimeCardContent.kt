/*
 * Draws a row with a Back label and a Continue button for the date and time booking card, with all
 * sizes multiplied by scale. Back calls onDismiss straight away. Continue runs continueClick,
 * which does anything only when isValid(context, selectedDate, selectedTime) returns true. When
 * the card was opened from a preview, it reports the date and a "category | time" label through
 * onTimeUpdate and then dismisses. Otherwise it sets nextPage to true and leaves dismissal to
 * other code.
 */
package com.alvarix.ui.booking

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.content.Context
import com.alvarix.ui.common_widget.CommonButton
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.black

/**
 * Takes callbacks and shared selection states. invoke must get the ColumnScope of the enclosing
 * Column so the row can be centred horizontally in it.
 */
class DateTimeCardContent(private val modifier: Modifier, private val scale: Float, private val onDismiss: () -> Unit, private val context: Context, private val fromPreview: Boolean, private val onTimeUpdate: (String, String) -> Unit, private val selectedDate: MutableState<String>, private val selectedTime: MutableState<String>, private val selectedCategory: MutableState<String>, private val nextPage: MutableState<Boolean>) {
    @Composable

    operator fun invoke(ColumnScope: ColumnScope) {
        val scale = scale
        val onDismiss = onDismiss
        val context = context
        val fromPreview = fromPreview
        val onTimeUpdate = onTimeUpdate
        val selectedDate = selectedDate
        val selectedTime = selectedTime
        val selectedCategory = selectedCategory
        val nextPage = nextPage
        // align(Alignment.CenterHorizontally) exists only inside ColumnScope, so it is reached
        // through with(ColumnScope); fillMaxWidth is chained after it on the aligned modifier.
        val alignedModifier = with(ColumnScope) {
            modifier.align(Alignment.CenterHorizontally)
        }.fillMaxWidth()
        // With scale 1.5 this gives 24dp of padding at the start and end, and 30dp at the top and
        // bottom.
        val rowModifier = alignedModifier.padding(start = (16 * scale).dp, end = (16 * scale).dp, top = (20 * scale).dp, bottom = (20 * scale).dp)
        Row(modifier = rowModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,) {
            CommonTextViewSize16(
                modifier.clickable(onClick = remember(onDismiss) { { backClick(onDismiss) } }),
                "Back",
                16.sp * scale,
                FontWeight(600),
                black
            )
            // The click lambda reads the states' .value only when tapped, so it sends the
            // selection current at click time, not at composition.
            CommonButton(scale,
                modifier.width(IntrinsicSize.Min),
                remember(context, fromPreview, onTimeUpdate, onDismiss) {
                    { continueClick(context, selectedDate, selectedTime, fromPreview, onTimeUpdate, selectedCategory, nextPage, onDismiss) }
                },
                "Continue",) }
    }

    companion object {
        private fun backClick(onDismiss: () -> Unit) {
            onDismiss()
        }

        private fun continueClick(
            context: Context,
            selectedDate: MutableState<String>,
            selectedTime: MutableState<String>,
            fromPreview: Boolean,
            onTimeUpdate: (String, String) -> Unit,
            selectedCategory: MutableState<String>,
            nextPage: MutableState<Boolean>,
            onDismiss: () -> Unit
        ) {
            // When isValid returns false, this method changes no state and calls no callback.
            if (isValid(context, selectedDate, selectedTime)) {
                if (fromPreview) {
                    // With category "Lunch" and time "12:30", the second argument becomes "Lunch |
                    // 12:30"; the date is passed on unchanged.
                    onTimeUpdate(selectedDate.value, "" + selectedCategory.value + " | " + selectedTime.value)
                    onDismiss()
                } else {
                    // In this branch onDismiss is not called, so the card stays open while
                    // nextPage is true.
                    nextPage.value = true
                }
            }
        }
    }
}
