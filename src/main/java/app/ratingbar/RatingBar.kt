/*
 * Draws a row of rating stars and turns a touch position back into a rating. RatingBar takes the
 * filled painter's intrinsic size as the star size, wraps both painters and their optional tints
 * in a RatingBarPainterDrawer, and passes everything, callbacks included, to RatingBarBoxContent
 * inside a BoxWithConstraints. calculateRating, which RatingTapHandler calls on a tap, maps an x
 * position onto the stars' horizontal ranges and rounds the result per RatingInterval.
 */
package app.ratingbar

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ratingconfig.RatingAnimationConfig
import app.ratingconfig.RatingInterval
import kotlin.math.ceil

/**
 * Five stars drawn with [painterEmpty] and filled with [painterFilled] up to [rating]. A drag or a
 * tap picks a new rating, rounded as [ratingInterval] says.
 */
@Composable
fun RatingBar(
    rating: Float,
    painterEmpty: Painter,
    painterFilled: Painter,
    modifier: Modifier = Modifier,
    itemSize: Dp = Dp.Unspecified,
    space: Dp = 0.dp,
    ratingInterval: RatingInterval = RatingInterval.Unconstrained,
    tintEmpty: Color? = null,
    tintFilled: Color? = null,
    animation: RatingAnimationConfig = RatingAnimationConfig(),
    onRatingChangeFinished: ((Float) -> Unit)? = null,
    onRatingChange: (Float) -> Unit,
) {
    val intrinsic = painterFilled.intrinsicSize
    // A painter with no intrinsic size reports Size.Unspecified, which is replaced by 0×0 so that
    // plain width and height floats can be passed on.
    val starSize = if (intrinsic == Size.Unspecified) Size(0f, 0f) else intrinsic
    BoxWithConstraints(modifier) {
        RatingBarBoxContent(
            itemSize = itemSize,
            starWidth = starSize.width,
            starHeight = starSize.height,
            rating = rating,
            spacing = space,
            ratingAnimation = animation,
            onRatingChangeEnd = onRatingChangeFinished,
            ratingInterval = ratingInterval,
            onRatingChanged = onRatingChange,
            drawer = RatingBarPainterDrawer(
                emptyPainter = painterEmpty,
                filledPainter = painterFilled,
                emptyColorFilter = tintEmpty?.let { ColorFilter.tint(it) },
                filledColorFilter = tintFilled?.let { ColorFilter.tint(it) },
            )
        ).Content(this)
    }
}

/**
 * The rating under [xPosition]: whole stars before it, plus the covered part of the star it is in.
 * A position in the gap after a star counts that star whole.
 */
internal fun calculateRating(
    xPosition: Float,
    starPositions: List<ClosedFloatingPointRange<Float>>,
    totalWidth: Float,
    starSpacing: Float,
    ratingInterval: RatingInterval,
): Float {
    val x = xPosition.coerceIn(0f, totalWidth)
    var rating = 0f
    for ((index, range) in starPositions.withIndex()) {
        if (x >= range.endInclusive) {
            rating = (index + 1).toFloat()
        } else if (x > range.start) {
            // Inside a star the fraction is linear: with ranges 0..40 and 50..90, x = 70 counts
            // the first star whole and gives 1 + 20/40 = 1.5.
            rating = index + (x - range.start) / (range.endInclusive - range.start)
            break
        } else {
            // An x at or before this star's start, whether in the gap before it or before the
            // first star, keeps only the whole stars counted so far.
            break
        }
    }
    rating = rating.coerceIn(0f, starPositions.size.toFloat())
    return when (ratingInterval) {
        // ceil rounds up, so any touch inside a star picks that star whole: 1.25 becomes 2 under
        // Full and ceil(1.25 × 2) / 2 = 1.5 under Half.
        RatingInterval.Full -> ceil(rating)
        RatingInterval.Half -> ceil(rating * 2) / 2f
        RatingInterval.Unconstrained -> rating
    }
}
