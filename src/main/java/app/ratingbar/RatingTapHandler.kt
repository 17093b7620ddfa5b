/*
 * Resolves a tap to a rating with the same calculateRating call as the drag path. It reports the
 * rating as both changed and final, then animates the bar toward it.
 */
package app.ratingbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import app.ratingconfig.RatingAnimationConfig
import app.ratingconfig.RatingInterval
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// On tap, picks the rating under the tapped position and animates to it
class RatingTapHandler(
    private val starPositions: List<ClosedFloatingPointRange<Float>>,
    val totalWidth: Float,
    private val starSpacing: Float,
    private val ratingInterval: RatingInterval,
    private val onRatingChanged: (Float) -> Unit,
    private val scope: CoroutineScope,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val onRatingDone: ((Float) -> Unit)?,
    private val ratingAnimation: RatingAnimationConfig
): (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // Only x matters, so a tap at any height within the element counts.
        val position = offset.x
        val finalRating = calculateRating(
            xPosition = position,
            starPositions = starPositions,
            totalWidth = totalWidth,
            starSpacing = starSpacing,
            ratingInterval = ratingInterval
        )
        onRatingChanged(finalRating)
        // Both callbacks fire at once with the same value, before the animation starts, so
        // listeners get the final rating without waiting for it.
        onRatingDone?.invoke(finalRating)
        // Each tap launches a new coroutine; animateTo on the shared Animatable cancels any
        // animation or snap still running from an earlier tap or drag.
        scope.launch(
            block = RatingAnimateCoroutine(
                animatable = animatable,
                ratingAnimation = ratingAnimation,
                targetRating = finalRating
            )
        )
    }
}
