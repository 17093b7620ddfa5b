/*
 * Wraps a single Animatable.animateTo call as a suspend function value, so one object can be
 * passed as a LaunchedEffect block or to CoroutineScope.launch.
 */
package app.ratingbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import app.ratingconfig.RatingAnimationConfig
import kotlinx.coroutines.CoroutineScope

// Animates the bar to the target rating with the configured animation spec
class RatingAnimateCoroutine(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val ratingAnimation: RatingAnimationConfig,
    private val targetRating: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(animationScope: CoroutineScope) {
        // Suspends until the animation ends; a later animateTo or snapTo on the same Animatable
        // cancels it.
        animatable.animateTo(targetRating, ratingAnimation.animationSpec)
    }
}
