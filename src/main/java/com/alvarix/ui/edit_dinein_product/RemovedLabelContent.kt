/*
 * Shows a small red Removed label, centred, at 12 sp times scale; the ingredient card shows it in
 * place of the quantity while an ingredient is marked removed.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.alvarix.ui.theme.red

class RemovedLabelContent(
    val scale: Float,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Text(
            text = "Removed",
            color = red,
            fontSize = 12.sp * scale,
            textAlign = TextAlign.Center,
        )
    }
}
