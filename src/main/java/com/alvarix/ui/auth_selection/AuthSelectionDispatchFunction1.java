/*
 * Combines two lambdas in one Function1. Selector 0 passes an Integer to passThroughInt, and every
 * other selector treats the argument as a GraphicsLayerScope for
 * AnimatedAuthBackgroundKt.applyGraphicsLayer. The argument's type must match the selector.
 */
package com.alvarix.ui.auth_selection;

import kotlin.jvm.functions.Function1;

import o1.GraphicsLayerScope;

public final class AuthSelectionDispatchFunction1 implements Function1 {
    public final int selector;

    public AuthSelectionDispatchFunction1(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return AuthSelectionScreenKt$AuthSelectionScreen$2.passThroughInt((Integer) obj);
            default:
                return AnimatedAuthBackgroundKt.applyGraphicsLayer((GraphicsLayerScope) obj);
        }
    }
}
