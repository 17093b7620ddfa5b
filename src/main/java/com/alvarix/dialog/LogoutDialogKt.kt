/*
 * Shows a confirm dialog with a looping animation, a centred message and two buttons. Every size,
 * padding, corner radius and font size is multiplied by scale. Dismiss requests and the Cancel
 * button call only onDismiss, while the confirm button calls onDismiss and then onDelete. The
 * animation is loaded from a raw resource and remembered across recompositions, so it is not
 * reloaded on each one.
 */
@file:JvmName("LogoutDialogKt")

package com.alvarix.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.ui.window.Dialog
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alvarix.R
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.ui.theme.primaryColor

/**
 * buttonText labels the confirm button only; Cancel's label is fixed. With scale 1.5, for example,
 * the corners become 24dp, the side padding 30dp and the message text 24sp.
 */
@Composable
fun LogoutDialog(
    scale: Float,
    modifier: Modifier = Modifier,
    message: String,
    buttonText: String = "Delete",
    onDismiss: () -> Unit,
    onDelete: () -> Unit
) {
    // The delegated composition stays null until the resource has been parsed, so the animation
    // area shows nothing at first.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.logout_animation))
    // A back press or a tap outside the dialog calls onDismiss alone, so onDelete never runs
    // through this path.
    Dialog(onDismissRequest = onDismiss) {
        // There is no top padding, so the animation sits flush against the dialog's top edge.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = creamFFF6EB, shape = RoundedCornerShape((scale * 16).dp)
                )
                .padding(
                    start = (scale * 20).dp,
                    end = (scale * 20).dp,
                    bottom = (scale * 20).dp,
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The caller's modifier is applied only to the Column, so it does not affect the
            // animation or the message text.
            LottieAnimation(
                composition,
                modifier = Modifier
                    .size(scale * 130.dp)
                    .clipToBounds()
                    // Slightly zoom the animation inside its clipped bounds
                    .graphicsLayer {
                        // The 1.2 zoom combined with clipToBounds crops the animation's edges. At
                        // scale 1 the 130dp box shows only the central area, about 108dp across,
                        // of the drawn animation.
                        scaleX = 1.2f
                        scaleY = 1.2f
                    }
                    .align(Alignment.CenterHorizontally),
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.Crop
            )
            // The bottom padding of 30 × scale is the only gap between the message and the button
            // row.
            CommonTextViewSize16(
                modifier = Modifier.padding(
                    start = (scale * 8).dp,
                    end = (scale * 8).dp,
                    bottom = (scale * 30).dp,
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
                // This button passes onDismiss straight through, so Cancel behaves the same as
                // tapping outside the dialog.
                TextButton(
                    onClick = onDismiss,
                    contentPadding = PaddingValues(
                        start = (scale * 30).dp,
                        top = (scale * 10).dp,
                        end = (scale * 30).dp,
                        bottom = (scale * 10).dp,
                    )
                ) {
                    CommonTextViewSize16(
                        text = "Cancel",
                        fontSize = 14.sp * scale,
                        fontWeight = FontWeight(600),
                        color = primaryColor,
                        fontFamily = montserratSemiBoldFont
                    )
                }
                // Close the dialog before running the confirm action
                AppThemeButton(scale = scale, onClick = remember(onDismiss, onDelete) {
                    {
                        // remember is keyed on both callbacks, so a fresh lambda is built whenever
                        // either one changes and stale callbacks are never called. If onDismiss
                        // throws, onDelete does not run.
                        onDismiss()
                        onDelete.invoke()
                    }
                }, text = buttonText,
                    shape = RoundedCornerShape((scale * 40).dp),
                    contentPadding = PaddingValues(
                        start = (scale * 20).dp,
                        top = (scale * 10).dp,
                        end = (scale * 20).dp,
                        bottom = (scale * 10).dp,
                    ),
                    fontSize = 14.sp * scale,
                    fontWeight = FontWeight(600),
                    fontFamily = montserratSemiBoldFont
                )
            }
        }
    }
}
