/*
 * Animator listener that, on each frame, sets a ShimmerLayout's h0 to the animated value plus
 * offset.
 */
package shimmer;

import android.animation.ValueAnimator;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ShimmerLayout layout;
    public final int offset;
    public final int delta;

    public ShimmerUpdateListener(ShimmerLayout shimmerLayout, int i, int i2) {
        this.layout = shimmerLayout;
        this.offset = i;
        this.delta = i2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int iIntValue = ((Integer) valueAnimator.getAnimatedValue()).intValue() + this.offset;
        ShimmerLayout shimmerLayout = this.layout;
        shimmerLayout.h0 = iIntValue;
        // The view is redrawn only when h0 + delta is non-negative: an animated value of -50 with
        // offset 10 and delta 30 gives h0 = -40 and a sum of -10, so there is no invalidate.
        if (shimmerLayout.h0 + this.delta >= 0) {
            shimmerLayout.invalidate();
        }
    }
}
