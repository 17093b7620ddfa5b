/*
 * Builds the bottom sheet for reserving a table. It stacks a header with a back action, a row
 * whose date chip opens the supplied DatePickerDialog, a divider, a scrollable time-slot area, a
 * progress bar and a bottom card of date and time content. The class keeps no state of its own.
 * Every value lives in the MutableState objects passed in, and TimeSlotItemContent and
 * DateTimeCardContent receive the same objects, so a write by any of them recomposes this sheet.
 * Callers build the object and then call it like a function inside a ColumnScope, and every size
 * is multiplied by scale.
 */
package com.alvarix.ui.booking

import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.lightgrey
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.gilroySemiFont

/**
 * Holds only references to state and callbacks owned by the caller. Nothing in this class writes
 * selectedDate, and it only calls show() on mDatePickerDialog, so the chip text changes only when
 * something else sets selectedDate.
 */
class BookingSheetContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val onDismiss: () -> Unit,
    private val mDatePickerDialog: DatePickerDialog,
    private val selectedDate: MutableState<String>,
    private val progress: MutableFloatState,
    private val showLoader: MutableState<Boolean>,
    private val timeSlotModel: MutableState<String>,
    private val bookingCloseReason: MutableState<String>,
    private val categorizedTimes: MutableState<Map<String, List<String>>?>,
    private val selectedCategory: MutableState<String>,
    private val selectedTime: MutableState<String>,
    private val context: Context,
    private val fromPreview: Boolean,
    private val onTimeUpdate: (String, String) -> Unit,
    private val nextPage: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {

        // The full-screen transparent Box pins its child to the bottom, so the white column
        // appears as a sheet rising from the bottom edge. The navigation-bar and IME padding keep
        // the sheet above the system bar and the on-screen keyboard.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding()
                .background(tranparent),
            contentAlignment = Alignment.BottomCenter,
        ) {

            // Only the top corners are rounded, by 20 × scale dp; for example, a scale of 1.5
            // gives 30 dp corners.
            Column(
                modifier = modifier
                    .background(
                        Color.White,
                        RoundedCornerShape(topStart = (20 * scale).dp, topEnd = (20 * scale).dp)
                    )
            ) {

                CommonWidgetHeader()

                // SpaceBetween puts the label at the left edge and pushes the date chip to the
                // right edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = (20 * scale).dp,
                            vertical = (4 * scale).dp,
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CommonTextViewSize16(
                        text = stringSelectDate(),
                        fontSize = (16 * scale).sp,
                        fontWeight = FontWeight(500),
                        color = black,
                        fontFamily = gilroySemiFont,
                    )

                    // Date chip that opens the date picker
                    Row(
                        modifier = modifier
                            .heightIn(min = (50 * scale).dp)
                            .padding(
                                horizontal = (4 * scale).dp,
                                vertical = (4 * scale).dp,
                            )
                            .clip(RoundedCornerShape((40 * scale).dp))
                            .border(
                                BorderStroke((1 * scale).dp, grey),
                                RoundedCornerShape((40 * scale).dp)
                            )
                            .clickable {
                                // Tapping only shows the dialog; the date the user picks is not
                                // read here.
                                showDatePicker(mDatePickerDialog)
                            },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Reading selectedDate.value during composition subscribes this text to
                        // that state, so it redraws whenever the state changes.
                        CommonTextViewSize14(
                            modifier = modifier.padding(
                                horizontal = (10 * scale).dp,
                                vertical = (8 * scale).dp,
                            ),
                            text = selectedDate.value,
                            fontSize = (14 * scale).sp,
                            fontWeight = FontWeight(500),
                            color = black,
                            lineHeight = (21 * scale).sp,
                            fontFamily = gilroySemiFont,
                            textAlign = TextAlign.Center,
                        )
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_down),
                            contentDescription = "Trailing Icon",
                            modifier = modifier.padding((8 * scale).dp),
                        )
                    }
                }

                HorizontalDivider(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = (12 * scale).dp,
                            vertical = (16 * scale).dp
                        ),
                    thickness = (1 * scale).dp,
                    color = outline_grey,
                )

                // weight(1f) gives the list whatever height is left after the header, the divider,
                // the progress bar and the card, so only the slot area shrinks or scrolls.
                LazyColumn(
                    modifier = modifier
                        .padding(
                            start = (20 * scale).dp,
                            top = (8 * scale).dp,
                            end = (20 * scale).dp,
                        )
                        .weight(1f)
                ) {
                    item {
                        // The whole slot content is a single lazy item, so it is composed as one
                        // block rather than row by row. selectedCategory and selectedTime are the
                        // same objects given to DateTimeCardContent, so any value written to them
                        // here reaches that card.
                        TimeSlotItemContent(modifier, scale, progress, showLoader, timeSlotModel, bookingCloseReason, categorizedTimes, selectedCategory, selectedTime)(this)
                    }
                }

                // Passing progress as a lambda lets the bar read the state while drawing, so
                // changes to progress redraw the bar without recomposing the rest of the sheet.
                LinearProgressIndicator(
                    progress = { readProgress(progress) },
                    modifier = modifier.fillMaxWidth(),
                    color = primaryColor,
                    trackColor = lightgrey,
                )

                // (0 × scale) is 0 for any scale, so the card always sits flat with no shadow.
                Card(
                    colors = CardDefaults.cardColors(containerColor = white),
                    elevation = CardDefaults.cardElevation(defaultElevation = (0 * scale).dp),
                ) {
                    // The bottom card gets onDismiss, nextPage and the shared date, time and
                    // category states, so it can act on whatever was chosen above.
                    DateTimeCardContent(modifier, scale, onDismiss, context, fromPreview, onTimeUpdate, selectedDate, selectedTime, selectedCategory, nextPage)(this)
                }
            }
        }
    }

    /**
     * Wrapper used by the header's back action, so going back runs the caller's onDismiss.
     */
    private fun invokeOnDismiss() {
        this.onDismiss()
    }

    /**
     * Takes a FloatState so the MutableFloatState progress can be passed in, and only reads it.
     */
    private fun readProgress(
        progressState: FloatState,
    ): Float {
        return progressState.value
    }

    private fun showDatePicker(
        datePickerDialog: DatePickerDialog,
    ) {
        datePickerDialog.show()
    }

    @Composable
    private fun CommonWidgetHeader() {
        // The back icon dismisses the sheet through invokeOnDismiss. The end icon is hidden, and
        // the header gets the same 20 × scale dp side padding as the rows below it.
        HeaderViewWithCenterTitleAndBack(
            scale = scale,
            modifier = modifier.padding(start = (20 * scale).dp, end = (20 * scale).dp),
            title = "Reserve a table",
            showBackIcon = true,
            showEndIcon = false,
            onBackClick = { invokeOnDismiss() },
            fontSize = (24 * scale).sp,
        )
    }


    @Composable
    private fun stringSelectDate() = stringResource(R.string.select_date)
}
