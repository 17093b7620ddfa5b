package com.alvarix.ui.common_widget

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A rounded [color] surface lifted by a soft shadow; [offsetY] × scale sets the shadow depth and the
 * corner radius, so 15 at scale 1 gives 15dp.
 */
fun Modifier.shadowModifier(color: Color, offsetY: Int, scale: Float): Modifier {
    val shape = RoundedCornerShape((offsetY * scale).dp)
    return this.shadow((offsetY * scale).dp, shape).background(color, shape)
}
