/*
 * Paints the five-star row in three passes. First it draws filled stars at every position. Then a
 * transparent SrcIn rectangle wipes the filled pixels from the fill boundary to the right edge.
 * Last it draws empty stars at all positions. The wipe clears whatever lies beneath it in the
 * current layer, so it must run inside the offscreen layer that RatingBarPainterDrawer opens.
 */
package app.ratingbar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter

class StarRowDrawLambda(
    private val starSize: Float,
    private val starSpacing: Float,
    private val fillFraction: Float,
    private val clearWidth: Float,
    private val layerHeight: Float,
    private val filledPainter: Painter,
    private val starHeight: Float,
    private val filledColorFilter: ColorFilter?,
    private val emptyPainter: Painter,
    private val emptyColorFilter: ColorFilter?
): (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Filled stars across the whole row
        for (i in 0 until 5) {
            // Same step as starPositions: star i starts at i × (size + spacing) and is drawn from
            // the top with the star width and the capped height.
            val offset = starSpacing * i + starSize * i
            drawScope.translate(left = offset, top = 0f) {
                with(filledPainter) {
                    draw(Size(starSize, starHeight), colorFilter = filledColorFilter)
                }
            }
        }
        // Clear layer that starts from partial item to end
        drawScope.drawRect(
            color = Color.Transparent,
            topLeft = Offset(fillFraction, 0f),
            size = Size(clearWidth, layerHeight),
            blendMode = BlendMode.SrcIn,
        )
        // Render empty stars
        for (i in 0 until 5) {
            // Drawn on top with normal blending across the whole row, including over the remaining
            // filled stars.
            val offset = starSpacing * i + starSize * i
            drawScope.translate(left = offset, top = 0f) {
                with(emptyPainter) {
                    draw(Size(starSize, starHeight), colorFilter = emptyColorFilter)
                }
            }
        }
    }
}
