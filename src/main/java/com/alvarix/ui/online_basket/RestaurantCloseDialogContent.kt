package com.alvarix.ui.online_basket

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.shadowModifier
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.ui.theme.primaryColor

/**
 * A composable function that displays the content of a dialog for a restaurant that is closed.
 *
 * @param modifier The modifier for the overall layout.
 * @param scale The scale of the elements on the screen.
 * @param drawableId The resource ID of the drawable to display.
 * @param message The message to display in the dialog.
 * @param onDismiss A lambda function to handle dismissal of the dialog.
 * @param onDismissResult A lambda function that receives the result of the dialog interaction.
 * @param buttonText The text to display on the dialog's button.
 */
@Composable
fun RestaurantCloseDialogContent(
    modifier: Modifier,
    scale:Float, drawableId: Int, message: String, onDismiss: () -> Unit, onDismissResult: (Boolean) -> Unit, buttonText: String
) {
    // Every size and font here is multiplied by scale, so the dialog grows as one unit; at 1.5 the
    // 20dp padding becomes 30dp.
    Column(
        modifier = modifier.fillMaxWidth().shadowModifier(creamFFF6EB, 15, scale = scale).padding(20.dp * scale),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The caller's modifier is the base for the image, text and button, so whatever the caller
        // set on it is applied to each child as well.
        val imageModifier =
            modifier.background(
                color = primaryColor.copy(alpha = 0.1f), shape = CircleShape
            )
        // Size is set before padding, so at scale 1 the circle is 40dp and the icon inside it is
        // 24dp.
        Image(
            painter = painterResource(id = drawableId),
            contentDescription = null,
            modifier = imageModifier.size(40.dp * scale).padding(8.dp * scale),
        )

        // Messages longer than three lines are cut off.
        CommonTextViewSize14(
            modifier = modifier.padding(top = 24.dp * scale, bottom = 30.dp * scale),
            text = message,
            fontSize = 16.sp * scale,
            fontWeight = FontWeight(600),
            maxLines = 3,
            fontFamily = montserratSemiBoldFont,
        )


        AppThemeButton(
            scale,
            onClick = remember(onDismiss, onDismissResult) {
                {
                    // Dismiss runs before the result callback, and the result is always true
                    // because this button is the only action.
                    onDismiss()
                    onDismissResult(true)
                }
            },
            modifier = modifier.align(Alignment.CenterHorizontally),
            text = buttonText,
            fontSize = 14.sp * scale,
            shape = RoundedCornerShape(40.dp * scale),
            contentPadding = PaddingValues(horizontal = 20.dp * scale, vertical = 10.dp * scale)
        )
    }
}
