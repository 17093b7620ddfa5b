/*
 * Runs tap detection for the bar and turns each tap into a RatingTapHandler call that selects a
 * rating and animates to it. Unlike the drag path, it also carries the animation config, because
 * taps animate to the rating instead of snapping.
 */
package app.ratingbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ratingconfig.RatingAnimationConfig
import app.ratingconfig.RatingInterval
import kotlinx.coroutines.CoroutineScope

class RatingPressCoroutine(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val starPositions: List<ClosedFloatingPointRange<Float>>,
    private val starSpacing: Float,
    private val ratingInterval: RatingInterval,
    private val onRatingChanged: (Float) -> Unit,
    private val scope: CoroutineScope,
    private val onRatingDone: ((Float) -> Unit)?,
    private val ratingAnimation: RatingAnimationConfig,
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(pointerScope: PointerInputScope) {
        // Pixel width of the attached element, read once when the block starts; the handler keeps
        // it until a pointerInput key changes and the block restarts.
        val totalWidth = pointerScope.size.width.toFloat()
        // Never returns while the modifier is attached. Each tap runs the same
        // RatingTapHandler, built with the width above.
        pointerScope.detectTapGestures(
            onTap = RatingTapHandler(
                starPositions = starPositions,
                totalWidth = totalWidth,
                starSpacing = starSpacing,
                ratingInterval = ratingInterval,
                onRatingChanged = onRatingChanged,
                scope = scope,
                animatable = animatable,
                onRatingDone = onRatingDone,
                ratingAnimation = ratingAnimation
            )
        )
    }
}
