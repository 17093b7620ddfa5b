/*
 * Draws the inside of the Collection order-type button: an icon followed by the word "Collection",
 * both placed in the caller's RowScope. Every size and spacing is multiplied by scale, so the
 * whole content grows or shrinks together.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.theme.montserratSemiBoldFont

@Composable
fun RowScope.ElevatedButtonCollectionContent(modifier: Modifier, scale: Float) {
    // The caller's modifier is reused on both the icon and the text, so anything it carries
    // applies to each. At scale 1.5 the icon is 28.5 dp square.
    Icon(
        painter = painterResource(id = R.drawable.ic_collection),
        contentDescription = null,
        modifier = modifier.size(19.dp * scale)
    )
    // The padding keeps the text 8 dp × scale from the icon. lineHeight is 12 sp × scale against a
    // 14 sp × scale font.
    Text(
        text = "Collection",
        modifier = modifier.padding(start = 8.dp * scale),
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp * scale,
        fontFamily = montserratSemiBoldFont,
        lineHeight = 12.sp * scale
    )
}
