/*
 * Draws the white basket icon shown beside the cart badge, sized from a 25dp base by the scale
 * factor and added on top of the caller's modifier.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.ui.theme.white

class CartBadgeIcon(val modifier: Modifier, val scale: Float) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Both sides are scaled, so scale 2 gives a 50dp square.
        Icon(
            painter = painterResource(id = R.drawable.icon_basket_black),
            contentDescription = "",
            modifier = modifier.size(25.dp * scale, 25.dp * scale),
            tint = white,
        )
    }
}
