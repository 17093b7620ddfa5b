/*
 * Supplies the auth-selection transition by forwarding the initial and target Bounds to
 * tweenTransitionSpec and returning its SheetPayload as is.
 */
package com.alvarix.ui.auth_selection;

import g0.TransitionSpecFactory;

import h0.SheetPayload;

import n1.Bounds;

public final class AuthSelectionTransitionFactory implements TransitionSpecFactory {
    @Override
    public final SheetPayload transform(Bounds initialState, Bounds targetState) {
        return AuthSelectionScreenKt$AuthSelectionScreen$2$1$2.tweenTransitionSpec(initialState, targetState);
    }
}
