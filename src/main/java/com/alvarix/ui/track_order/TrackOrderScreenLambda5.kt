/*
 * Shows a delivery instructions block: a heading line taken from the instructions string, followed
 * by the order description read from the shared TrackOrderState. The caller supplies the modifier,
 * a scale applied to fonts and spacing, and the state, and reading orderDetail.value during
 * composition makes the block recompose when that state changes.
 */
package com.alvarix.ui.track_order

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.Modifier
import com.alvarix.R
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.Black
import com.alvarix.ui.theme.Grey8f8f8a

/**
 * Holds only inputs; instructions is shown exactly as given, so any localisation happens before
 * construction.
 */
internal class TrackOrderScreenLambda5(
    private val modifier: Modifier,
    private val scale: Float,
    private val instructions: String,
    private val orderDetail: MutableState<TrackOrderState>
) {

    /**
     * Meant to be called inside a Box; the BoxScope is accepted as a parameter, and every element
     * below builds on the caller's modifier.
     */
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        val boxModifier = modifier.fillMaxWidth()
        Column(modifier = boxModifier) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = instructions,
                    modifier = modifier,
                    color = Black,
                    fontFamily = FontFamily(Font(R.font.montserrat_semi_bold, FontWeight.SemiBold)),
                    fontSize = 18.sp * scale,
                    lineHeight = 19.sp * scale
                )
            }
            // The description goes through toNonNullString before display and sits 15 * scale dp
            // below the heading, e.g. 30 dp at a scale of 2, in semi-transparent grey regular
            // text.
            Text(
                text = toNonNullString(
                    orderDetail.value.order_description
                ),
                color = Grey8f8f8a.copy(alpha = 0.7f),
                fontFamily = FontFamily(Font(R.font.montserrat_regular, FontWeight.Normal)),
                fontSize = 14.sp * scale,
                textAlign = TextAlign.Start,
                lineHeight = 19.sp * scale,
                modifier = modifier.padding(top = (15 * scale).dp)
            )
        }

    }

}
