/*
 * Shows the name input hint as one faded, scale-sized text line. It has no state of its own and is
 * laid out by the caller's modifier.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.mateBlack

object NameLabelContent {
    @Composable
    fun Content(scale:Float, modifier: Modifier){
        val nameHint = stringResource(id = R.string.enter_your_name)
        // A scale of 1.25 gives 15sp. At any scale this hint is smaller than the 14sp-based email
        // hint.
        val sizefontname = 12.sp * scale
        val sizeFontW = FontWeight.W400
        val gilroyMediumBoldFont = gilroyMediumBoldFont
        Text(
            text = nameHint,
            modifier = modifier.alpha(0.5f),
            color = mateBlack,
            fontSize = sizefontname,
            fontWeight = sizeFontW,
            fontFamily = gilroyMediumBoldFont
        )
    }
}
