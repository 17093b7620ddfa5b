/*
 * Wraps three auth-selection callbacks as a no-argument Function0. Selector 0 navigates to login
 * and 1 to sign-up, both casting payload to NavController. Any other selector casts payload to
 * Content and returns the result of isPreEnterState. A payload of the wrong type is detected only
 * by the cast inside invoke.
 */
package com.alvarix.ui.auth_selection;

import Qd.Function0;

import g0.Content;

import i3.NavController;

public final class AuthSelectionActionDispatcher implements Function0 {
    public final int selector;
    public final Object payload;

    public AuthSelectionActionDispatcher(int value, Object data) {
        this.selector = value;
        this.payload = data;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.selector) {
            case 0 -> result = AuthSelectionScreenKt$AuthSelectionScreen$2.navigateToLogin((NavController) this.payload);
            case 1 -> result = AuthSelectionScreenKt$AuthSelectionScreen$2.navigateToSignUp((NavController) this.payload);
            default -> result = AuthSelectionScreenKt$AuthSelectionScreen$2.isPreEnterState((Content) this.payload);
        }
        return result;
    }
}
