/*
 * Draws the cart count badge. The count is read from a shared MutableIntState, so any change to it
 * recomposes the badge, and a count of zero or less leaves an empty transparent badge.
 */
package com.alvarix.ui.dinein_menu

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

class CartBadgeContent(val scale: Float, val cartCount: MutableIntState) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Scale multiplies the padding, so scale 1.5 gives 6dp top and end.
        Badge(
            modifier = Modifier.padding(top = 4.dp * scale, end = 4.dp * scale),
            containerColor = if (cartCount.intValue > 0) white else Color.Transparent,
            content = {
                if (cartCount.intValue > 0) {
                    Text(
                        text = cartCount.intValue.toString(),
                        color = mateBlack,
                    )
                }
            },
        )
    }
}
