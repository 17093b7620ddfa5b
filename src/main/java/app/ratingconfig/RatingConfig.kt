package app.ratingconfig

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween

/** How a picked rating is rounded: to whole stars, to half stars, or not at all. */
enum class RatingInterval {
    Full, Half, Unconstrained
}

/** The animation the bar runs toward a new rating. */
class RatingAnimationConfig(
    val animationSpec: AnimationSpec<Float> = tween(250)
)
