/*
 * Shows a modal dialog with an optional bold title, a message and one button whose label defaults
 * to ok. The button and the dialog's own dismiss request both call onDismiss. The dialog stays up
 * while the caller keeps it composed, so closing it depends on the caller clearing its own state.
 */
package com.alvarix.ui.coupon

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.gilroyNormalFont

/**
 * Every size is multiplied by scale. Example: with scale 1.5, the 16 dp corner radius becomes 24
 * dp and the 20 dp padding becomes 30 dp.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun KnowMoreVoucherDialog(
    scale : Float,
    modifier: Modifier = Modifier,
    message: String,
    title: String,
    buttonText: String = "ok",
    onDismiss: () -> Unit,
) {
    // onDismissRequest runs on a back press or a tap outside the dialog and goes to the same
    // onDismiss as the button.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = modifier
                .fillMaxWidth(1f)
                .background(creamFFF6EB, RoundedCornerShape(16.dp.times(scale)))
                .padding(20.dp.times(scale))
        ) {
            // The title is only shown when it has text
            if (!title.toNonNullString().equals("")) {
                // The title is limited to three lines in primaryColor, with 24 dp of space before
                // the message.
                CommonTextViewSize14(
                    text = title,
                    fontSize = 20.sp.times(scale),
                    fontWeight = FontWeight(700),
                    fontFamily = gilroyNormalFont,
                    color = primaryColor,
                    modifier = modifier
                        .padding(
                            start = 16.dp.times(scale),
                            end = 16.dp.times(scale),

                            bottom = 24.dp.times(scale)
                        ),
                    maxLines = 3
                )
            }

            // The message is also limited to three lines, so a longer voucher description is cut
            // off. 30 dp separates it from the button.
            CommonTextViewSize14(
                text = message,
                fontSize = 14.sp.times(scale),
                fontWeight = FontWeight(600),
                lineHeight = 21.sp.times(scale),
                fontFamily = gilroyNormalFont,
                modifier = modifier
                    .padding(
                        bottom = 30.dp.times(scale),
                    ),
                maxLines = 3
            )
            // The button is centered with 40 dp rounded corners, and pressing it calls onDismiss.
            AppThemeButton(
                scale,
                {onDismiss()},
                buttonText,
                modifier = modifier.align(Alignment.CenterHorizontally),
                shape = RoundedCornerShape(40.dp.times(scale)),
                contentPadding = PaddingValues(
                    horizontal = 20.dp.times(scale),
                    vertical = 10.dp.times(scale)
                ),
                fontSize = 14.sp.times(scale)
            )
        }
    }
}
