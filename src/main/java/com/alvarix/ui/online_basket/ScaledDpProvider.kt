/*
 * Gives the scaled action width in pixels; at scale 1.5 and density 2, that is 150dp, or 300f.
 */
package com.alvarix.ui.online_basket

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

internal class ScaledDpProvider(
    private val density: Density,
    private val scale: Float,
) : Function0<Float> {
    // 100dp scaled, converted to pixels
    override fun invoke(): Float {
        return with(density) { (100 * scale).dp.toPx() }
    }
}
