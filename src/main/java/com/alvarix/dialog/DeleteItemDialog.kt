/*
 * Shows a modal confirmation dialog with an icon, a centred message, a Cancel button and a confirm
 * button, and multiplies every size by scale. Cancel, the confirm button and a dismiss request
 * from the dialog window all call onDismiss. Only the confirm button also calls onDelete, and it
 * does so after onDismiss. The dialog keeps no state of its own, so the caller decides whether it
 * is shown and should stop composing it once onDismiss fires.
 */
package com.alvarix.dialog

import androidx.compose.foundation.Image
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.alvarix.R
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.ui.theme.primaryColor

/**
 * scale multiplies every dp and sp value below; for example, scale 1.5 gives a 24dp corner radius,
 * 30dp inner padding and a 24sp message. buttonText changes only the confirm label and drawableId
 * only the icon, and colorFilter tints the icon when it is not null.
 */
@Composable
fun DeleteItemDialog(
    scale: Float,
    modifier: Modifier = Modifier,
    message: String,
    buttonText: String = "Delete",
    drawableId: Int = R.drawable.ic_delete_fill,
    colorFilter: ColorFilter? = null,
    onDismiss: () -> Unit,
    onDelete: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(creamFFF6EB, RoundedCornerShape((16 * scale).dp))
                .padding((20 * scale).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is drawn at its intrinsic size, and its null content description marks it
            // as decorative for accessibility services.
            Image(
                painter = painterResource(id = drawableId),
                contentDescription = null,
                modifier = Modifier,
                colorFilter = colorFilter,
            )
            CommonTextViewSize16(
                modifier = Modifier.padding(
                    start = (8 * scale).dp, top = (24 * scale).dp, end = (8 * scale).dp,
                    bottom = (30 * scale).dp
                ),
                text = message,
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(500),
                fontFamily = montserratMediumFont,
                textAlign = TextAlign.Center
            )
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cancel only dismisses the dialog and never reaches onDelete.
                TextButton(
                    onClick = onDismiss,
                    contentPadding = PaddingValues(
                        horizontal = (30 * scale).dp,
                        vertical = (10 * scale).dp
                    )
                ) {
                    CommonTextViewSize16(
                        text = "Cancel",
                        fontSize = 14.sp * scale,
                        fontWeight = FontWeight(600),
                        color = primaryColor,
                        fontFamily = montserratSemiBoldFont,
                    )
                }
                // scale and the click lambda are passed by position, so their order must match the
                // parameter order of AppThemeButton.
                AppThemeButton(
                    scale,
                    {
                        // onDismiss runs before onDelete, so the dismissal has already been
                        // requested even if onDelete throws.
                        onDismiss()
                        onDelete()
                    },
                    text = buttonText,
                    shape = RoundedCornerShape((40 * scale).dp),
                    contentPadding = PaddingValues(
                        horizontal = (20 * scale).dp,
                        vertical = (10 * scale).dp
                    ),
                    fontSize = 14.sp * scale,
                    fontWeight = FontWeight(600),
                    fontFamily = montserratSemiBoldFont,
                )

            }
        }
    }
}
