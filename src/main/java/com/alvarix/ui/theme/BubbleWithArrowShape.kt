/*
 * Builds a speech-bubble outline: a rounded rectangle moved down by arrowSize, with an upward
 * triangular arrow on its top edge near the right side. The whole shape fits inside the given
 * size, arrow included.
 */
package com.alvarix.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class BubbleWithArrowShape(
    private val arrowSize: Dp = 10.dp,
    private val cornerRadius: Dp = 10.dp,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()

        // Dp values become pixels through the density passed in, so the outline follows the screen
        // density.
        val arrowSizePx = with(density) { arrowSize.toPx() }
        val cornerRadiusPx = with(density) { cornerRadius.toPx() }

        with(path) {
            // The body starts at arrowSizePx, which leaves room for the arrow inside the bounds.
            addRoundRect(
                RoundRect(
                    left = 0f,
                    top = arrowSizePx,
                    right = size.width,
                    bottom = size.height,
                    cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx)
                )
            )
            // Draw the arrow
            val arrowCenterX = size.width - with(density) { 14.dp.toPx() } - arrowSizePx
            // Example with width 200px, density 1 and arrowSize 10: the center is 176, the base
            // runs from 166 to 186 at y=10, and the tip is at (176, 0).
            moveTo(arrowCenterX - arrowSizePx, arrowSizePx)
            lineTo(arrowCenterX, 0f)
            lineTo(arrowCenterX + arrowSizePx, arrowSizePx)
            close()
        }

        // Generic is needed because the path joins a round rect and a triangle.
        return Outline.Generic(path)
    }
}
