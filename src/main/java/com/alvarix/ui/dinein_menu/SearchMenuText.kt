/*
 * Renders the faded "Search Menu" placeholder text with the given modifier, multiplying its font
 * size by the supplied scale.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.mateBlack

class SearchMenuText(private val modifier: Modifier, private val scale: Float) {
    @Composable
    operator fun invoke() {
        // Font size is 14sp times scale, so a scale of 1.5 gives 21sp; alpha .5 draws the text at
        // half opacity.
        Text(
            "Search Menu",
            modifier = modifier.alpha(.5f),
            color = mateBlack,
            fontSize = 14.sp * scale,
            fontWeight = FontWeight(400),
            fontFamily = gilroyNormalFont
        )
    }

}
