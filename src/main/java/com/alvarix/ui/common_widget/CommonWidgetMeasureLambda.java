/*
 * Acts as a draw callback that captures a loader's width, density, two long colors, arc, gap and
 * step sizes, and a rotation State. On each invoke it passes all of these, with the DrawScope
 * argument, to CommonWidgetKt.indeterminateDashedCircularLoader. The State object itself is stored
 * and handed on each time, rather than a value read from it at construction.
 */
package com.alvarix.ui.common_widget;

import kotlin.jvm.functions.Function1;

import d2.Density;

import h0.E_2;

import q1.DrawScope;

import S0.State;

public final class CommonWidgetMeasureLambda implements Function1 {
    public final float width;
    public final Density density;
    public final long color;
    public final long secondColor;
    public final float arcSize;
    public final float gapSize;
    public final float stepSize;
    public final State rotationState;

    /**
     * The rotation arrives as an E_2 and is stored in a State field, so E_2 must be a State
     * subtype for this assignment to compile.
     */
    public CommonWidgetMeasureLambda(float width, Density density, long color, long secondColor, float arcSize, float gapSize, float stepSize, E_2 rotationState) {
        this.width = width;
        this.density = density;
        this.color = color;
        this.secondColor = secondColor;
        this.arcSize = arcSize;
        this.gapSize = gapSize;
        this.stepSize = stepSize;
        this.rotationState = rotationState;
    }

    @Override
    public final Object invoke(Object obj) {
        State state = rotationState;
        // obj must be a DrawScope, or the cast throws ClassCastException.
        DrawScope drawScope = (DrawScope) obj;
        return CommonWidgetKt.indeterminateDashedCircularLoader(
                width,
                density,
                color,
                secondColor,
                arcSize,
                gapSize,
                stepSize,
                state,
                drawScope
        );

    }

}
