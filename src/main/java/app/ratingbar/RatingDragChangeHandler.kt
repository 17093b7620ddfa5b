/*
 * Handles each horizontal drag step by mapping the pointer's x position to a rating and showing it
 * at once, without animation.
 */
package app.ratingbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.input.pointer.PointerInputChange
import app.ratingconfig.RatingInterval
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RatingDragChangeHandler(
    private val starPositions: List<ClosedFloatingPointRange<Float>>,
    private val totalWidth: Float,
    val starSpacing: Float,
    private val ratingInterval: RatingInterval,
    private val onRatingChanged: (Float) -> Unit,
    private val scope: CoroutineScope,
    private val animatable: Animatable<Float, AnimationVector1D>
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(pointerChange: PointerInputChange, dragAmount: Float) {
        // Consumed so that parents such as scroll containers do not also act on this drag.
        pointerChange.consume()
        val position = pointerChange.position.x
        val newRating = calculateRating(
            xPosition = position,
            starPositions = starPositions,
            totalWidth = totalWidth,
            starSpacing = starSpacing,
            ratingInterval = ratingInterval
        )
        // The caller is notified first; the displayed value follows when the launched snap runs,
        // because snapTo suspends and invoke cannot.
        onRatingChanged(newRating)
        scope.launch { animatable.snapTo(newRating) }
    }
}
