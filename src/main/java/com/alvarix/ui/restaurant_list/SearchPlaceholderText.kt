/*
 * Draws the search field's placeholder from a string resource in mateBlack at half opacity. Its 14
 * sp size is multiplied by scale, so scale 2 gives 28 sp.
 */
package com.alvarix.ui.restaurant_list

import androidx.compose.runtime.Composable
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import com.alvarix.R
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.gilroyNormalFont

class SearchPlaceholderText(
    private val modifier: androidx.compose.ui.Modifier,
    private val scale: Float
) {
    @Composable
    operator fun invoke() {
        androidx.compose.material.Text(
            stringResource(id = R.string.search_for_popular_restaurant),
            modifier.alpha(0.5f),
            color = mateBlack,
            fontSize = 14.sp * scale,
            fontWeight = FontWeight(400),
            fontFamily = gilroyNormalFont,
        )
    }
}
