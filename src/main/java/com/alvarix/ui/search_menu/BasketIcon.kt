/*
 * Draws the basket drawable as a white-tinted icon with an empty description, sized 25 by 25 dp
 * times scale on the caller's modifier; for example, a scale of 1.2 gives 30 by 30 dp.
 */
package com.alvarix.ui.search_menu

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
fun BoxScope.BasketIcon(
    modifier: Modifier,
    scale: Float
) {
    Icon(
        painter = painterResource(R.drawable.icon_basket_black),
        contentDescription = "",
        modifier = modifier.size(25.dp * scale, 25.dp * scale),
        tint = white
    )
}
