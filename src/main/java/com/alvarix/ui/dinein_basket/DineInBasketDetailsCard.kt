/*
 * Renders a details card as three rows with dividers between them: the logged-in user's first name
 * and phone number, a "Dining in" table label, and an order-note row. Values are read from
 * MyPreferences, restaurant and instructionsText each time the card composes. Tapping the note row
 * or its trailing icon only sets showOrderNoteDialog to true and leaves any dialog to whatever
 * else reads that shared state. Paddings, text sizes, line heights, icon sizes and divider
 * thickness are multiplied by scale.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences

/**
 * Both MutableState values come from outside, so writes made here are seen by whoever passed them
 * in.
 */
internal class DineInBasketDetailsCard(
    private val modifier: Modifier,
    private val scale: Float,
    private val myPreferences: MyPreferences,
    private val restaurant: DineInRestaurantModel?,
    private val showOrderNoteDialog: MutableState<Boolean>,
    private val instructionsText: MutableState<String>
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Padding comes before background, so the white fill covers only the inner area and not
        // the 16 × scale margin.
        Row(
            modifier = modifier
                .padding((16 * scale).dp)
                .background(white, RectangleShape),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_person),
                contentDescription = "",
                modifier = modifier.size((25 * scale).dp)
            )
            // Text is padded 10 × scale horizontally and takes what the icon leaves.
            Column(modifier = modifier.padding(horizontal = (10 * scale).dp).weight(1f)) {
                // loggedInUser may be null; toNonNullString then shows an empty name.
                CommonTextViewSize14(
                    text = myPreferences.getLoggedInUser()?.first_name.toNonNullString(),
                    fontSize = 14.sp * scale,
                    lineHeight = 21.sp * scale,
                    fontFamily = gilroySemiFont
                )
                // getLoggedInUser is called a second time here, so the name and the phone are read
                // separately on each composition.
                CommonTextViewSize14(
                    text = myPreferences.getLoggedInUser()?.phone_number.toNonNullString(),
                    fontSize = 14.sp * scale,
                    lineHeight = 21.sp * scale,
                    fontFamily = gilroySemiFont
                )
            }
        }
        // Inset is 20 × scale horizontally and 4 × scale vertically, with thickness 1 × scale.
        HorizontalDivider(
            modifier = modifier
                .fillMaxWidth()
                .background(white, RectangleShape)
                .padding(horizontal = (20 * scale).dp, vertical = (4 * scale).dp),
            thickness = (1 * scale).dp,
            color = outline_grey
        )
        // For example, table number 7 gives "Dining in: 7", while a missing restaurant or table
        // gives "Dining in: " with nothing after it.
        Row(
            modifier = modifier
                .padding((16 * scale).dp)
                .clickable { }
                .background(white, RectangleShape),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label is built even when restaurant or its table is missing.
            CommonTextViewSize14(
                modifier = modifier.padding(horizontal = (10 * scale).dp).weight(1f),
                text = "Dining in: " + (restaurant?.table?.number ?: ""),
                fontSize = 14.sp * scale,
                color = mateBlack,
                lineHeight = 21.sp * scale,
                fontFamily = gilroySemiFont,
                maxLines = 5
            )
        }
        // This divider matches the first one and separates the table row from the note row.
        HorizontalDivider(
            modifier = modifier
                .fillMaxWidth()
                .background(white, RectangleShape)
                .padding(horizontal = (20 * scale).dp, vertical = (4 * scale).dp),
            thickness = (1 * scale).dp,
            color = outline_grey
        )
        // Because clickable comes after padding, taps register only inside the padded area and not
        // on the 16 × scale margin. Each tap sets showOrderNoteDialog to true.
        Row(
            modifier = modifier
                .padding((16 * scale).dp)
                .background(white, RectangleShape)
                .clickable { showOrderNoteDialog(showOrderNoteDialog) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_note),
                contentDescription = "",
                modifier = modifier.size((25 * scale).dp),
                tint = black
            )
            // Entered instructions are shown darker than the empty placeholder
            val hasInstructions = instructionsText.value.toNonNullString() != ""
            // weight(1f) lets the note text take the width left between the leading and trailing
            // icons.
            Column(modifier = modifier.weight(1f)) {
                // The text shows the instructions as entered, and maxLines limits long notes to
                // two lines.
                CommonTextViewSize14(
                    modifier = modifier.padding(horizontal = (8 * scale).dp).fillMaxWidth(),
                    text = instructionsText.value.toNonNullString(),
                    fontSize = 14.sp * scale,
                    color = if (hasInstructions) mateBlack else grey,
                    lineHeight = 21.sp * scale,
                    fontFamily = gilroySemiFont,
                    maxLines = 2
                )
            }
            // Non-empty instructions show ic_left_arrow and empty ones ic_circle_plus, turned 180°.
            Icon(
                painter = painterResource(if (hasInstructions) R.drawable.ic_left_arrow else R.drawable.ic_circle_plus),
                contentDescription = "",
                modifier = modifier
                    .rotate(180.0f)
                    .clickable { openOrderNoteDialog(showOrderNoteDialog) }
            )
        }
    }

    companion object {

        /**
         * Sets the flag to true. Calling it again while the flag is already true changes nothing.
         */
        fun showOrderNoteDialog(state: MutableState<Boolean>) {
            state.value = true
        }

        /**
         * Has the same effect as showOrderNoteDialog. The trailing icon's own clickable uses it,
         * and that clickable sits inside the row's clickable area.
         */
        fun openOrderNoteDialog(state: MutableState<Boolean>) {
            state.value = true
        }
    }
}
