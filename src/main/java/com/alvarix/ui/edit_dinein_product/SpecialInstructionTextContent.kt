/*
 * Shows the special instruction text from a shared mutable state, centred, at most two lines, at
 * 15 sp times scale, with horizontal padding of 10 dp times scale.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.ui.theme.black

class SpecialInstructionTextContent (
    val scale: Float,
    val modifier: Modifier,
    val specialInstructionState: MutableState<String>,
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Reading value during composition subscribes this Text to the state, so writing a new
        // string elsewhere makes it recompose with the new instructions.
        val instructions = specialInstructionState.value
        Text(
            text = instructions,
            modifier = modifier
                .padding(horizontal = (10 * scale).dp, vertical = (0 * scale).dp)
                .clickable {},
            color = black,
            fontSize = 15.sp * scale,
            textAlign = TextAlign.Center,
            maxLines = 2,
        )
    }

}
