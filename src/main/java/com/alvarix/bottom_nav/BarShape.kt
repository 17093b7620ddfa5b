/*
 * Builds the outline of a bottom bar whose top edge dips into a rounded notch centred at the
 * horizontal offset, with rounded top corners. The path starts at the bottom-left, runs over the
 * top edge through the notch and closes along the bottom. The notch size comes from the circle
 * radius divided by 1.2 plus the gap.
 */
package com.alvarix.bottom_nav

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class BarShape(private val offset: Float, private val circleRadius: Dp, private val cornerRadius: Dp, private val circleGap: Dp = 8.dp) : Shape {
    private fun getPath(
        size: Size,
        density: Density,
    ): Path {
        val xCircleCenter = offset
        // For example, a 24dp radius at density 1 gives 20px, and the default 8dp gap makes a 28px
        // margin, so the notch is 56px wide.
        val circleHalfRadius = with(density) { (circleRadius).toPx() } / 1.2f
        val circleHalfRadiusMargin = circleHalfRadius + with(density) { circleGap.toPx() }
        val cornerRadiusPx = with(density) { cornerRadius.toPx() }
        return Path().apply {
            val xCircleLeft = xCircleCenter - circleHalfRadiusMargin
            val xCircleRight = xCircleCenter + circleHalfRadiusMargin
            val w = size.width
            val h = size.height
            moveTo(0f, h)
            if (xCircleLeft > 0) {
                // When the notch is nearer the left edge than cornerRadiusPx, the corner rect
                // shrinks to 2 * xCircleLeft, so the arc ends exactly at the notch edge. For
                // example, xCircleLeft 5 gives a 10px rect.
                val boundsRight = if (xCircleLeft >= cornerRadiusPx) cornerRadiusPx else {
                    2 * xCircleLeft
                }
                arcTo(rect = Rect(0f, 0f, boundsRight, boundsRight), startAngleDegrees = 180f, sweepAngleDegrees = 90f, forceMoveTo = false)
            }
            lineTo(xCircleLeft, 0f)
            lineTo(xCircleLeft, 1.2f * circleHalfRadiusMargin)
            // The negative sweep from 180 draws the lower half of the oval, from its left edge to
            // its right. This gives a cup whose bottom sits at 1.5 times the margin.
            arcTo(rect = Rect(left = xCircleLeft, top = 0f, right = xCircleRight, bottom = 1.5f * circleHalfRadiusMargin), startAngleDegrees = 180f, sweepAngleDegrees = -180f, forceMoveTo = false)
            lineTo(xCircleRight, 0f)
            if (xCircleRight < w) {
                // Mirrors the left corner: the rect is cut to twice the space left to the right of
                // the notch when that space is smaller than cornerRadiusPx.
                val boundsSize = if (xCircleRight <= w - cornerRadiusPx)
                    cornerRadiusPx
                else (w - xCircleRight) * 2
                arcTo(rect = Rect(w - boundsSize, 0f, w, boundsSize), startAngleDegrees = -90f, sweepAngleDegrees = 90f, forceMoveTo = false)
            }
            lineTo(w, h)
            close()
        }
    }

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline = Outline.Generic(getPath(size, density))
}
