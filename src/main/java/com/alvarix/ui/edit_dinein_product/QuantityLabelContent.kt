/*
 * Shows the ingredient's current quantity as centred text at 13 sp times scale; it reads the
 * ingredient value it was built with, so it changes only when rebuilt from an updated entry.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.alvarix.model.ProductIngredient
import com.alvarix.ui.theme.black

class QuantityLabelContent(
    val ingredient: ProductIngredient,
    val scale: Float,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Text(
            text = ingredient.quantity.toString(),
            color = black,
            fontSize = 13.sp * scale,
            textAlign = TextAlign.Center,
        )
    }
}
