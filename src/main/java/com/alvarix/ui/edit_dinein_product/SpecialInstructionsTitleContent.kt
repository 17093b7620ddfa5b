/*
 * Draws the special-instructions prompt as a single half-transparent text in the normal Gilroy
 * font, with its size scaled by scale.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.mateBlack

@Composable
fun SpecialInstructionsTitleContent(
    scale: Float,
    modifier: Modifier,
) {
    // The alpha is chained after the caller's modifier, so it applies on top of whatever the
    // caller passed in.
    Text(
        text = stringResource(
            R.string.enter_special_instructions
        ),
        modifier = modifier.alpha(0.5f),
        color = mateBlack,
        fontSize = 14.sp * scale,
        fontWeight = FontWeight(400),
        fontFamily = gilroyNormalFont
    )
}
