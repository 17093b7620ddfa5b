/*
 * Shows a modal confirmation prompt: a cream card with rounded corners, an optional title, a
 * centered message, and a row with a cancel text button and a themed confirm button. Every dp and
 * sp size is multiplied by scale, so one value resizes the whole layout. The caller closes the
 * dialog through onDismiss. Both buttons and a dismiss request from the window call it, and only
 * the confirm button goes on to call onConfirm.
 */
package com.alvarix.dialog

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.ui.theme.primaryColor

/**
 * The messageFontSize default is derived from scale, so with scale 1.5 and no explicit size the
 * message is drawn at 24.sp. A caller who passes its own size must scale it themselves.
 */
@Composable
fun ConfirmationDialog(
    scale: Float,
    modifier: Modifier = Modifier,
    title: String = "",
    message: String,
    buttonText: String = "Confirm",
    negativeButtonText: String = "Cancel",
    messageFontSize: TextUnit = 16.sp * scale,
    titleColor: Color = mateBlack,
    messageColor: Color = mateBlack,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {

    // onDismiss also handles dismiss requests from the window, such as back presses or taps
    // outside, so in those cases it runs without onConfirm.
    Dialog(onDismissRequest = onDismiss) {
        // With scale 2 the card gets 32.dp corners and 40.dp of top and bottom padding. The
        // background is applied before the padding, so the cream fill also covers the padded area.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = creamFFF6EB,
                    shape = RoundedCornerShape((16 * scale).dp)
                )
                .padding(vertical = (20 * scale).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title and its scaled top gap are left out entirely when the title compares equal
            // to an empty string, which makes the message the first child.
            if (title.toNonNullString() != "") {
                // The caller's modifier is applied only to the Column, not to the title or message.
                CommonTextViewSize16(
                    Modifier.padding(top = (24 * scale).dp),
                    text = title,
                    fontSize = 18.sp * scale,
                    fontWeight = FontWeight.W400,
                    color = titleColor,
                    fontFamily = gilroySemiFont,
                    textAlign = TextAlign.Center,
                )
            }
            CommonTextViewSize16(
                Modifier.padding(horizontal = (20 * scale).dp, vertical = (30 * scale).dp),
                text = message,
                color = messageColor,
                fontSize = messageFontSize,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center
            )
            // The Row is not given fillMaxWidth, so it wraps the two buttons, and the Column's
            // horizontal centering places it in the middle.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cancel only reports dismissal and never calls onConfirm.
                TextButton(
                    onClick = {
                        onDismiss()
                    }, contentPadding = PaddingValues(
                        horizontal = (30 * scale).dp, vertical = (10 * scale).dp
                    )
                ) {
                    CommonTextViewSize16(
                        text = negativeButtonText,
                        color = primaryColor,
                        fontWeight = FontWeight.W600,
                        fontFamily = montserratSemiBoldFont,
                        fontSize = 14.sp * scale
                    )
                }
                // onDismiss runs before onConfirm on the same click, so anything done in onDismiss
                // happens before the confirm work starts.
                AppThemeButton(
                    scale = scale, onClick = {
                        onDismiss()
                        onConfirm()
                    }, text = buttonText, shape = RoundedCornerShape((40 * scale).dp), contentPadding =
                        PaddingValues(
                            horizontal = (20 * scale).dp, vertical = (10 * scale).dp
                        ),
                    fontSize = 14.sp * scale
                )
            }
        }
    }
}
