/*
 * Draws a half-transparent "Search for Post Code" hint whose 14sp base size is multiplied by
 * scale, so a scale of 2 renders it at 28sp.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.mateBlack

class SelectAddressesDialogSearchHint(private val scale: Float) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val fontSize = 14.sp
        Text(
            text = "Search for Post Code",
            modifier = Modifier.alpha(0.5f),
            color = mateBlack,
            fontSize = fontSize * scale,
            fontWeight = FontWeight(500),
            fontFamily = gilroyNormalFont
        )
    }
}
