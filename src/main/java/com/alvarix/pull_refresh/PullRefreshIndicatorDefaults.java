/*
 * Holds the fixed sizes, shape, alpha limits and fade animation for a pull-to-refresh indicator,
 * all reached through the single INSTANCE. Each getter returns a static value that is set once at
 * class load, some of them in the static block. The colors method is the only one that needs a
 * composer: it opens a group, reads theme colors for the parameters flagged in defaultsMask,
 * builds a PullRefreshIndicatorColors and closes the group.
 */
package com.alvarix.pull_refresh;

import app.material.LocalContentColors;
import app.material.MaterialColors;

import runtime.Composer;
import runtime.ComposerImpl;

import animation.AnimationSpecsKt;
import animation.Easings;
import animation.TimedAnimationSpec;

import shape.Outlines;
import shape.RoundedOutline;

public final class PullRefreshIndicatorDefaults {
    public static final int $stable = 0;
    /**
     * Built in the static block with a literal 300 rather than ALPHA_TWEEN_DURATION_MILLIS, so
     * changing that constant alone does not change the tween's duration.
     */
    private static final TimedAnimationSpec AlphaTween;
    private static final int ALPHA_TWEEN_DURATION_MILLIS = 300;
    private static final float ArcRadius;
    private static final float ArrowHeight;
    private static final float ArrowWidth;
    private static final float Elevation;
    public static final int CROSSFADE_DURATION_MS = 100;
    public static final float MAX_ALPHA = 1.0f;
    public static final float MAX_PROGRESS_ARC = 0.8f;
    public static final float MIN_ALPHA = 0.3f;
    public static final float POSITION_THRESHOLD = 0.5f;
    /**
     * Created before the later static fields are assigned. The constructor does nothing and the
     * getters read the statics on each call, so INSTANCE still sees the final values.
     */
    public static final PullRefreshIndicatorDefaults INSTANCE = new PullRefreshIndicatorDefaults();
    private static final float IndicatorSize = (float) 40;
    private static final RoundedOutline SpinnerShape = Outlines.defaultShape;
    private static final float StrokeWidth = (float) 2.5;

    static {
        float f = 7.5f;
        ArcRadius = (float) f;
        ArrowWidth = (float) 10;
        ArrowHeight = (float) 5;
        Elevation = (float) 6;
        AlphaTween = AnimationSpecsKt.tween(300, 0, Easings.defaultEasing, 2);
    }

    private PullRefreshIndicatorDefaults() {
    }

    // Bits 1 and 2 of defaultsMask select the theme colors instead of the given ones.
    public final PullRefreshIndicatorColors colors_dgg9oW8(long containerColor, long contentColor, Composer $composer, int $changed, int defaultsMask) {
        // Because of this cast, callers must pass a ComposerImpl; any other Composer
        // implementation throws ClassCastException here.
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        // This beginGroup is matched by the closeGroup before the return; an early return between
        // the two would leave the group open.
        composerImpl.beginGroup(1138855063);
        // For example, defaultsMask 1 takes the container color from the theme and keeps the given
        // content color; mask 3 takes both from the theme, and mask 0 takes neither.
        long containerColor2 = (defaultsMask & 1) != 0 ? ((MaterialColors) composerImpl.readLocal(LocalContentColors.current)).containerColor : containerColor;
        long contentColor2 = (defaultsMask & 2) != 0 ? ((MaterialColors) composerImpl.readLocal(LocalContentColors.current)).contentColor : contentColor;
        PullRefreshIndicatorColors colors = new PullRefreshIndicatorColors(containerColor2, contentColor2, null);
        composerImpl.closeGroup(false);
        return colors;
    }

    public final float getIndicatorSize_D9Ej5fM() {
        return this.IndicatorSize;
    }

    public final RoundedOutline getSpinnerShape() {
        return this.SpinnerShape;
    }

    public final float getArcRadius_D9Ej5fM() {
        return this.ArcRadius;
    }

    public final float getStrokeWidth_D9Ej5fM() {
        return this.StrokeWidth;
    }

    public final float getArrowWidth_D9Ej5fM() {
        return this.ArrowWidth;
    }

    public final float getArrowHeight_D9Ej5fM() {
        return this.ArrowHeight;
    }

    public final float getElevation_D9Ej5fM() {
        return this.Elevation;
    }

    public final TimedAnimationSpec getAlphaTween() {
        return this.AlphaTween;
    }
}
