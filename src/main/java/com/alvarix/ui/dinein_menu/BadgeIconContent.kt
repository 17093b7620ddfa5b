/*
 * Draws the white basket icon for the cart badge. It is 25 dp times the scale on each side, so at
 * scale 1.2 it is 30 dp square. The size is appended to whatever modifier the caller passes.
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

@Composable
fun BoxScope.BadgeIconContent(
    modifier: Modifier,
    scale: Float
) {
    Icon(
        painter = painterResource(id = R.drawable.icon_basket_black),
        "",
        modifier = modifier.size((25 * scale).dp, (25 * scale).dp),
        tint = white
    )
}
