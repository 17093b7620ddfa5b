/*
 * Wraps an email text field in a white rounded box. Its outline turns red while an error is
 * flagged and the entered address is either empty or rejected by isEmail. The caller owns both
 * state holders, and they are read during composition, so the box redraws when either one changes.
 */
package com.alvarix.ui.create_account

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alvarix.ui.common_widget.isEmail
import com.alvarix.ui.theme.outline_grey

internal class CreateAccountEmailDecorationBox(
    private val scale: Float,
    private val isError: MutableState<Boolean>,
    private val emailAddress: MutableState<String>
) {
    @Composable
    operator fun invoke(
        innerTextField: @Composable (() -> Unit),
    ) {
        // All sizes scale together: at scale 2 the corner radius is 14.56 dp, the red border is
        // 2.08 dp and the padding is 32 by 28 dp.
        Box(
            modifier = Modifier
                .fillMaxWidth(1F)
                .background(color = Color.White, shape = RoundedCornerShape(7.28.dp.times(scale)))
                .border(
                    (if (isError.value && (emailAddress.value.isEmpty() || !isEmail(
                            emailAddress.value
                        ))
                    ) 1.04.dp else 0.dp).times(scale),
                    if (isError.value && (emailAddress.value.isEmpty() || !isEmail(emailAddress.value))) Color.Red else outline_grey,
                    RoundedCornerShape(7.28.dp.times(scale))
                )
                .padding(horizontal = 16.dp.times(scale), vertical = 14.dp.times(scale)),
            contentAlignment = Alignment.CenterStart
        ) {
            innerTextField()
        }
    }
}
