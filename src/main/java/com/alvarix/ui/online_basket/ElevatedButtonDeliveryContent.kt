/*
 * Draws the inside of the Delivery order-type button: a motorbike icon and the word "Delivery"
 * laid out in the caller's RowScope. All dimensions scale by the scale factor, matching the
 * collection variant.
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
fun RowScope.ElevatedButtonDeliveryContent(modifier: Modifier, scale: Float) {
    // The same modifier is applied to the icon and the text, so caller-supplied modifiers affect
    // both. At scale 2 the icon is 38 dp.
    Icon(
        painter = painterResource(id = R.drawable.ic_delivery_motor),
        contentDescription = null,
        modifier = modifier.size(19.dp * scale)
    )
    // The start padding separates the text from the icon by 8 dp × scale. The font is 14 sp ×
    // scale with a 12 sp × scale line height.
    Text(
        text ="Delivery",
        modifier = modifier.padding(start = 8.dp * scale),
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp * scale,
        fontFamily = montserratSemiBoldFont,
        lineHeight = 12.sp * scale
    )
}
