/*
 * Draws the body of a confirmation dialog: a cream, rounded card holding a centered title, a
 * centered message and a row with a Cancel text button and an Okay button. Every dimension and
 * font size is multiplied by scale, so scale 1.5 turns the 16dp corner radius into 24dp and the
 * 20dp padding into 30dp. Cancel calls only onDismiss, while Okay calls onDismiss and then
 * onRemove.
 */
package com.alvarix.ui.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.ui.theme.primaryColor

@Composable
fun ApplyVoucherConfirmationDialogContent(
    modifier: Modifier,
    scale: Float,
    title: String,
    message: String,
    onDismiss: () -> Unit,
    onRemove: () -> Unit
) {
    // The caller's modifier is applied here only, to the outer column.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(creamFFF6EB, RoundedCornerShape(16.dp * scale))
            .padding(20.dp * scale),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is 20sp scaled at weight 700. Its 16dp scaled side padding narrows the text
        // inside the card's own 20dp padding.
        CommonTextViewSize24(
            text = title,
            color = primaryColor,
            modifier = Modifier.padding(horizontal = 16.dp * scale),
            fontSize = 20.sp * scale,
            fontWeight = FontWeight(700),
            textAlign = TextAlign.Center,
            fontFamily = gilroyNormalFont
        )

        // The 24dp gap above and 30dp gap below separate the message from the title and the
        // buttons. A line height of 21sp is 1.5 times the 14sp font.
        CommonTextViewSize14(
            text = message,
            modifier = Modifier.padding(top = 24.dp * scale, bottom = 30.dp * scale),
            fontSize = 14.sp * scale,
            fontWeight = FontWeight(600),
            lineHeight = 21.sp * scale,
            fontFamily = gilroyNormalFont,
            textAlign = TextAlign.Center
        )
        // The row is not made full width, so it wraps its two buttons, and the column's horizontal
        // centering places it in the middle of the card.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Cancel only dismisses the dialog and never triggers removal.
            TextButton(
                onClick = onDismiss,
                contentPadding = PaddingValues(
                    horizontal = 30.dp * scale,
                    vertical = 10.dp * scale,
                )
            ) {
                // This repeats the look of ApplyVoucherButtonContent inline: "Cancel" at 14sp
                // scaled, weight 600, in the primary color.
                CommonTextViewSize16(
                    text = "Cancel",
                    fontSize = 14.sp * scale,
                    fontWeight = FontWeight(600),
                    color = primaryColor,
                    fontFamily = montserratSemiBoldFont
                )
            }
            // onDismiss runs before onRemove within the same click. If onRemove throws, the
            // dismissal has already happened.
            AppThemeButton(
                scale = scale,
                onClick = {
                    onDismiss()
                    onRemove()
                },
                text = "Okay",
                shape = RoundedCornerShape(40.dp * scale),
                contentPadding = PaddingValues(horizontal = 20.dp * scale, vertical = 10.dp * scale),
                fontSize = 14.sp * scale
            )
        }
    }

}
