/*
 * Shows the cart count in matte black inside the badge, and draws nothing when the count is zero
 * or below.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.alvarix.ui.theme.mateBlack

@Composable
fun RowScope.BadgeCountContent(
    cartCount: Int
) {
    if (cartCount > 0) {
        Text(cartCount.toString(), color = mateBlack)
    }
}
