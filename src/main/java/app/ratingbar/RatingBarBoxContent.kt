/*
 * Lays out and wires a five-star rating bar inside a BoxWithConstraints. It derives the star size
 * and spacing in pixels from the incoming constraints, builds each star's horizontal range, and
 * emits one Spacer sized to the row. A single remembered Animatable holds the displayed rating:
 * the LaunchedEffect animates it toward the rating argument, drag input snaps it, taps animate it,
 * and the drawBehind lambda reads it on every frame. The gesture handlers get the same ranges and
 * spacing the drawer uses, so pointer positions map back to ratings with matching geometry. Both
 * pointerInput modifiers are keyed on everything their handlers capture, so any change restarts
 * detection with fresh handlers.
 */
package app.ratingbar

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.ratingconfig.RatingAnimationConfig
import app.ratingconfig.RatingInterval

/**
 * Holds every input for one bar; Content reads the constraints from the BoxWithConstraintsScope it
 * is given.
 */
class RatingBarBoxContent(
    val itemSize: Dp,
    val starWidth: Float,
    val starHeight: Float,
    val rating: Float,
    val spacing: Dp,
    val ratingAnimation: RatingAnimationConfig,
    val onRatingChangeEnd: ((Float) -> Unit)?,
    val ratingInterval: RatingInterval,
    val onRatingChanged: (Float) -> Unit,
    val drawer: RatingBarPainterDrawer,
){

    /**
     * Runs on each recomposition. Sizes are recomputed from the current constraints, while the
     * star ranges, the Animatable and the coroutine scope are remembered across calls.
     */
    @Composable
    fun Content(boxWithConstraintsScope: BoxWithConstraintsScope) {
        val density = LocalDensity.current
        val constraints = boxWithConstraintsScope.constraints
        // Constraint values are in pixels; maxWidth equals Constraints.Infinity when the width is
        // unbounded.
        val maxWidth = constraints.maxWidth
        val maxHeight = constraints.maxHeight

        // Star width: the item size when given, at most a fifth of a bounded width
        var itemWidth = starWidth
        if (constraints.hasBoundedWidth) {
            // A specified itemSize overrides starWidth.
            if (itemSize != Dp.Unspecified) {
                itemWidth = with(density) { itemSize.toPx() }
            }
            // Integer division, so the cap is a whole pixel count. Example: maxWidth 1000 px and
            // itemSize 48 dp at density 3 give 144 px, inside the 0..200 cap, so five stars always
            // fit the width.
            itemWidth = itemWidth.coerceIn(0f, (maxWidth / 5).toFloat())
        } else if (itemSize != Dp.Unspecified) {
            // With unbounded width no cap applies, and starWidth or the item size is used as it
            // stands.
            itemWidth = with(density) { itemSize.toPx() }
        }

        // Star height: the item size when given, at most a bounded height and the star width
        var itemHeight = starHeight
        if (constraints.hasBoundedHeight) {
            if (itemSize != Dp.Unspecified) {
                itemHeight = with(density) { itemSize.toPx() }
            }
            val maxHeightPx = maxHeight.toFloat()
            // Only the upper bound is applied here; the coerceIn below supplies the lower bound of
            // zero.
            if (itemHeight > maxHeightPx) {
                itemHeight = maxHeightPx
            }
        } else if (itemSize != Dp.Unspecified) {
            itemHeight = with(density) { itemSize.toPx() }
        }
        // The height never exceeds the width, and a negative height becomes zero.
        val starHeightPx = itemHeight.coerceIn(0f, itemWidth)

        // Spacing may only use the width left over after the five stars
        val spacingPx = with(density) { spacing.toPx() }
        // When the width is unbounded, maxWidth is Constraints.Infinity, so the leftover is huge
        // and the spacing is effectively unclamped.
        val remainingWidth = constraints.maxWidth.toFloat() - itemWidth * 5
        // Each of the four gaps gets at most a quarter of the leftover width. A negative leftover gives zero spacing.
        val starSpacing = spacingPx.coerceIn(0f, if (remainingWidth < 0f) 0f else remainingWidth / 4)
        // Continuing the example: a 280 px leftover caps the spacing at 70 px, so 8 dp (24 px)
        // stays at 24, and the row is 4 × 24 + 5 × 144 = 816 px.
        val totalWidth = with(density) { starSpacing.toDp() * 4 + itemWidth.toDp() * 5 }
        // Height of the Spacer; the drawer later caps each star's height at its width again.
        val heightDp = with(density) { starHeightPx.toDp() }

        // Ranges are recomputed whenever the spacing or star width changes. Star i
        // covers i × (spacing + width) up to that plus width.
        val starPositions = remember(starSpacing, itemWidth) {
            // With 24 px spacing and 144 px stars, star 2 spans 336..480.
            List(5) { index ->
                val xStart = index * starSpacing + itemWidth * index
                // Closed ranges; the gaps between stars belong to no range.
                xStart..(xStart + itemWidth)
            }
        }
        // Out-of-range ratings are clamped before they drive the animation.
        val coercedRating = rating.coerceIn(0f, 5f)
        // Scope tied to this composition; the gesture handlers launch snap and animate jobs in it,
        // and those jobs are cancelled when Content leaves composition.
        val scope = rememberCoroutineScope()
        // Starts at 0 and is not keyed, so the first composition animates up from 0, while later
        // recompositions keep the current animated value.
        val animatable = remember { Animatable(0f) }
        // Keyed on the clamped rating: a change cancels the running effect and starts animating
        // toward the new value.
        LaunchedEffect(
            coercedRating,
            RatingAnimateCoroutine(
                animatable = animatable,
                ratingAnimation = ratingAnimation,
                targetRating = coercedRating
            )
        )

        // Drag and tap detection
        Spacer(
            Modifier.pointerInput(
                starPositions, starSpacing, ratingInterval, onRatingChanged, onRatingChangeEnd, scope, animatable,
                block = RatingDragCoroutine(
                    animatable = animatable,
                    starPositions = starPositions,
                    starSpacing = starSpacing,
                    ratingInterval = ratingInterval,
                    onRatingChanged = onRatingChanged,
                    scope = scope,
                    onRatingDone = onRatingChangeEnd
                )
            ).pointerInput(
                starPositions, starSpacing, ratingInterval, onRatingChanged, onRatingChangeEnd, scope, animatable, ratingAnimation,
                block = RatingPressCoroutine(
                    animatable = animatable,
                    starPositions = starPositions,
                    starSpacing = starSpacing,
                    ratingInterval = ratingInterval,
                    onRatingChanged = onRatingChanged,
                    scope = scope,
                    onRatingDone = onRatingChangeEnd,
                    ratingAnimation = ratingAnimation
                )
            ).width(totalWidth)
                .height(heightDp)
                .drawBehind(
                    RatingDrawBehindLambda(
                        animatable = animatable,
                        drawer = drawer,
                        spacing = starSpacing
                    )
                )
        )
    }


}
