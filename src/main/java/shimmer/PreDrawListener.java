/*
 * Pre-draw callback whose kind chooses the action: kind 0 treats the view as a ShimmerLayout and
 * any other kind as a CoordinatorLayout. Both paths return true, so drawing goes ahead.
 */
package shimmer;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final ViewGroup view;

    public PreDrawListener(ViewGroup viewGroup, int i) {
        this.kind = i;
        this.view = viewGroup;
    }

    @Override
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0:
                ShimmerLayout shimmerLayout = (ShimmerLayout) this.view;
                // Because the listener removes itself before calling c, the ShimmerLayout branch
                // runs on one pre-draw pass only.
                shimmerLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                shimmerLayout.c();
                return true;
            default:
                ((CoordinatorLayout) this.view).p(0);
                return true;
        }
    }
}
