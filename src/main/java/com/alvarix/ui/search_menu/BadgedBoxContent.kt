/*
 * Draws the cart badge in a box, with top and end padding of 4 dp times scale, reading the count
 * through getCartCount.
 */
package com.alvarix.ui.search_menu

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.white

@Composable
fun BoxScope.BadgedBoxContent(
    cartCount: MutableIntState,
    scale: Float
) {
    // A count of zero or less leaves the badge colour unspecified and shows no number, so an empty
    // cart shows no figure.
    val badgeBackgroundColor = if (getCartCount(cartCount) > 0) white else Color.Unspecified
    Badge(
        modifier = Modifier.padding(top = 4.dp * scale, end = 4.dp * scale),
        containerColor = badgeBackgroundColor
    ) {
        if (getCartCount(cartCount) > 0)
            Text(text = getCartCount(cartCount).toString(), color = mateBlack)
    }
}
