/*
 * Renders the cart-count badge inside a box, inset 4 dp times scale from the top and end, and
 * hands its text to BadgeCountContent.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alvarix.ui.theme.white

@Composable
fun BoxScope.BadgeBoxContent(
    cartCount: Int,
    scale: Float
) {
    Badge(
        containerColor = if (cartCount > 0) white else Color.Unspecified,
        modifier = Modifier.padding(top = (4 * scale).dp, end = (4 * scale).dp)
    ) {
        BadgeCountContent(cartCount)
    }
}
