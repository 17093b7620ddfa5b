/*
 * Gives a text field a white rounded background with scaled padding and no border or error state,
 * so its look never depends on what is typed.
 */
package com.alvarix.ui.create_account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class CreateAccountPlainDecorationBox(
    private val scale: Float
) {
    @Composable
    operator fun invoke(
        innerTextField: @Composable (() -> Unit),
    ) {
        // The 7.28 dp corner radius and the 16 by 14 dp padding are all multiplied by scale. For
        // example, scale 0.5 gives 3.64 dp corners and 8 by 7 dp padding.
        Box(
            modifier = Modifier
                .fillMaxWidth(1F)
                .background(color = Color.White, shape = RoundedCornerShape(7.28.dp.times(scale)))
                .padding(horizontal = 16.dp.times(scale), vertical = 14.dp.times(scale)),
            contentAlignment = Alignment.CenterStart
        ) {
            innerTextField()
        }
    }
}
