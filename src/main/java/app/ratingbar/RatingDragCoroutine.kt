/*
 * Runs horizontal drag detection for the bar. Every drag step goes to a RatingDragChangeHandler,
 * and when the drag ends the Animatable's current value, the last snapped rating, is reported as
 * final.
 */
package app.ratingbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ratingconfig.RatingInterval
import kotlinx.coroutines.CoroutineScope

class RatingDragCoroutine(
    val animatable: Animatable<Float, AnimationVector1D>,
    private val starPositions: List<ClosedFloatingPointRange<Float>>,
    private val starSpacing: Float,
    private val ratingInterval: RatingInterval,
    private val onRatingChanged: (Float) -> Unit,
    private val scope: CoroutineScope,
    private val onRatingDone: ((Float) -> Unit)?,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerScope: PointerInputScope) {
        // Pixel width of the element this pointerInput is attached to, read once each time the
        // block starts; a size change alone does not rebuild the handler.
        val totalWidth = pointerScope.size.width.toFloat()
        // Reports the settled rating once the drag is over
        val onDragEnd: () -> Unit = { onRatingDone?.invoke(animatable.value) }
        // Suspends for as long as the pointerInput is active. No onDragCancel is passed, so a
        // cancelled drag does not call onRatingDone.
        pointerScope.detectHorizontalDragGestures(
            onDragEnd = onDragEnd,
            onHorizontalDrag = RatingDragChangeHandler(
                starPositions = starPositions,
                totalWidth = totalWidth,
                starSpacing = starSpacing,
                ratingInterval = ratingInterval,
                onRatingChanged = onRatingChanged,
                scope = scope,
                animatable = animatable
            )
        )
    }
}
