/*
 * Bridges drawBehind to the drawer: each draw paints the bar for the Animatable's current value
 * with the fixed spacing.
 */
package app.ratingbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.drawscope.DrawScope

class RatingDrawBehindLambda(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val drawer: RatingBarPainterDrawer,
    private val spacing: Float,
): (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Read during the draw phase, so animation frames redraw without recomposing.
        val animatedRating = animatable.value
        drawer.invoke(drawScope, animatedRating, spacing, null)
    }
}
