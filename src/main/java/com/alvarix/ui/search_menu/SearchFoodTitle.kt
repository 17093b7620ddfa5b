/*
 * Draws the half-transparent hint line for the menu search, made of a string resource followed by
 * the restaurant name of the first menu item.
 */
package com.alvarix.ui.search_menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.MenuItem
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.mateBlack
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.draw.alpha
import com.alvarix.ui.common_widget.toNonNullString
import androidx.compose.material3.Text

class SearchFoodTitle(
    private val menu: List<MenuItem>?,
    private val modifier: Modifier,
    private val scale: Float
) {
    @Composable
    operator fun invoke() {
        Text(
            text = "${stringResource(id = R.string.search_food_in_sizzler_house)} ${
                if (!menu.isNullOrEmpty()) menu[0].restaurant_name.toNonNullString() else ""
            }",
            modifier = modifier.alpha(0.5f),
            color = mateBlack,
            fontSize = 14.sp * scale,
            fontWeight = FontWeight.W400,
            fontFamily = gilroyNormalFont
        )
    }
}
