/*
 * Draws one frame of the bar from the animated rating. It derives the per-star size from the drawn
 * width and turns the rating into the pixel x where filling stops. It then hands these values to a
 * StarRowDrawLambda that runs inside an offscreen layer.
 */
package app.ratingbar

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter

/**
 * Implements a four-argument function type; the last parameter is typed Nothing?, so null is its
 * only possible value.
 */
class RatingBarPainterDrawer(
    private val emptyPainter: Painter,
    private val filledPainter: Painter,
    private val emptyColorFilter: ColorFilter?,
    private val filledColorFilter: ColorFilter?,
): (DrawScope, Float, Float, Nothing?) -> Unit {
    override fun invoke(
        drawScope: DrawScope,
        animatedRating: Float,
        starSpacing: Float,
        useDirtyHack: Nothing?
    ) {
        val totalSize = drawScope.size.width
        // Solves width = 5 stars + 4 gaps for the star size, matching the layout built in
        // RatingBarBoxContent.
        val starSize = (drawScope.size.width - 4 * starSpacing) / 5
        val starHeight = when {
            drawScope.size.height > starSize -> starSize
            else -> drawScope.size.height
        }
        // Each whole star passed also adds one gap. Example: a 144 px star, a 24 px gap and rating
        // 2.5 give 360 + 48 = 408, the middle of the third star (336..480).
        val fillFraction = (starSize * animatedRating) + (starSpacing * animatedRating.toInt())
        val fillOffset = totalSize - fillFraction
        StarRowDrawLambda(
            starSize = starSize,
            starSpacing = starSpacing,
            fillFraction = fillFraction,
            clearWidth = fillOffset,
            layerHeight = drawScope.size.height,
            filledPainter = filledPainter,
            starHeight = starHeight,
            filledColorFilter = filledColorFilter,
            emptyPainter = emptyPainter,
            emptyColorFilter = emptyColorFilter
        ).apply {
            // Offscreen layer so the clearing rect only affects the stars
            val canvas = drawScope.drawContext.canvas.nativeCanvas
            // Null bounds save a layer that covers the whole canvas.
            val saveLayer = canvas.saveLayer(null, null)
            invoke(drawScope)
            canvas.restoreToCount(saveLayer)
        }
    }
}
