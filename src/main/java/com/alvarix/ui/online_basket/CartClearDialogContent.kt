/*
 * Draws a scaled confirmation card with an icon, a message and two buttons. The class itself
 * implements @Composable () -> Unit, so an instance can be passed wherever a composable lambda is
 * accepted. Every size is multiplied by scale: for example, scale 1.5 turns the 15.dp corner into
 * 22.5.dp and the 20.dp padding into 30.dp. Cancel calls only onDismiss, while the confirm button
 * calls onDismiss and then onDismissResult(true), so a result is delivered only on confirm.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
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
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.ui.theme.primaryColor

/**
 * Every input is a constructor field, so invoke takes no arguments; onDismiss is the callback both
 * buttons share.
 */
class CartClearDialogContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val drawableId: Int,
    private val message: String,
    private val onDismiss: () -> Unit,
    private val onDismissResult: (Boolean) -> Unit,
    private val buttonText: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The passed modifier is applied first, then full width, the rounded cream background and
        // finally the padding, so the padding sits inside the background rather than around it.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(creamFFF6EB, shape = RoundedCornerShape(15.dp * scale))
                .padding(20.dp * scale),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The drawable is tinted primaryColor and set on a circle of the same colour at 10%
            // alpha; the 13.dp * scale padding gives the circle its margin around the drawable. A
            // null contentDescription makes accessibility services skip the image.
            Image(
                painter = painterResource(drawableId),
                contentDescription = null,
                modifier = Modifier
                    .background(primaryColor.copy(alpha = 0.1f), CircleShape)
                    .padding(13.dp * scale),
                colorFilter = ColorFilter.tint(primaryColor)
            )
            CommonTextViewSize16(
                modifier = Modifier.padding(top = 24.dp * scale, bottom = 30.dp * scale),
                text = message,
                fontSize = 16.sp * scale,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center
            )
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                TextButton(
                    onClick = onDismiss,
                    contentPadding = PaddingValues(horizontal = 30.dp * scale)
                ) {
                    CommonTextViewSize16(
                        text = "Cancel",
                        fontSize = 14.sp * scale,
                        color = primaryColor,
                        fontWeight = FontWeight.W600,
                        fontFamily = montserratSemiBoldFont
                    )
                }
                AppThemeButton(scale,
                    text = buttonText, onClick = {
                        dismissWithResult()
                    },
                    shape = RoundedCornerShape(40.dp * scale),
                    contentPadding = PaddingValues(horizontal = 20.dp * scale, vertical = 10.dp * scale),
                    fontSize = 14.sp * scale)
            }
        }
    }


    /**
     * The shared dismiss runs before the result callback, so a handler reacting to true runs after
     * onDismiss has already been called.
     */
    private fun dismissWithResult() {
        onDismiss()
        onDismissResult(true)
    }
}
