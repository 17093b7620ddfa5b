/*
 * Lays out an error dialog body as a centered column: the title, then the message, then a row
 * holding a cancel text button and a themed confirm button. Every dimension, padding, corner
 * radius and font size is multiplied by the scale factor given at construction, so one value
 * resizes the whole layout. The caller supplies the texts and two callbacks: the cancel button
 * runs onDismiss and the themed button runs onConfirmClick. Invoking an instance as a function
 * emits the composable content.
 */
package com.alvarix.ui.common_widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import com.alvarix.ui.theme.creamFFF6EB

class SocketErrorDialogContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val title: String,
    private val message: String,
    private val onDismiss: () -> Unit,
    private val onConfirmClick: () -> Unit,
    private val buttonText: String,
) {
    @Composable
    operator fun invoke() {
        // The background is applied before the padding, so the cream rounded card also covers the
        // 20dp times scale inner padding; reversing the order would leave that padding outside the
        // card.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(creamFFF6EB, RoundedCornerShape(16.dp * scale))
                .padding(scale * 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Popup Title
            CommonTextViewSize24(
                modifier = Modifier.padding(top = 24.dp * scale),
                text = title,
                fontSize = 24.sp * scale,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Center
            )

            // Popup Error Message
            CommonTextViewSize16(
                modifier = Modifier.padding(
                    top = 16.dp * scale,
                    bottom = 30.dp * scale
                ),
                text = message,
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Center
            )

            // Popup Button
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // At a scale of 1.5 its content padding works out to 45dp horizontally and 15dp
                // vertically.
                TextButton(
                    onClick = onDismiss,
                    contentPadding = PaddingValues(
                        start = 30.dp * scale,
                        top = 10.dp * scale,
                        end = 30.dp * scale,
                        bottom = 10.dp * scale
                    )
                ) {
                    // A new label is built on each recomposition and invoked with the button's
                    // RowScope receiver.
                    SocketErrorCancelLabel(scale)(this)
                }
                // Receives scale, onConfirmClick and buttonText positionally, plus a 40dp times
                // scale corner radius and 14sp times scale text.
                AppThemeButton(
                    scale,
                    onConfirmClick,
                    buttonText,
                    shape = RoundedCornerShape(40.dp * scale),
                    contentPadding = PaddingValues(
                        start = 20.dp * scale,
                        top = 10.dp * scale,
                        end = 20.dp * scale,
                        bottom = 10.dp * scale
                    ),
                    fontSize = 14.sp * scale
                )
            }
        }
    }
}
