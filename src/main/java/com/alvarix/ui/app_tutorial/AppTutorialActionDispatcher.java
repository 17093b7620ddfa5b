/*
 * Adapts two tutorial actions into one no-argument callback. The selector fixed at construction
 * picks which static helper invoke calls, and payload is cast to the type that helper needs.
 */
package com.alvarix.ui.app_tutorial;

import Qd.Function0;

import f1.ReceivedOrderState;

import i3.NavController;

public final class AppTutorialActionDispatcher implements Function0 {
    public final int selector;
    public final Object payload;

    public AppTutorialActionDispatcher(int value, Object data) {
        this.selector = value;
        this.payload = data;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.selector) {
            case 0 -> result = AppTutorialKt$AppTutorial$2.skipIntroAndNavigate((NavController) this.payload);
            // Every selector other than 0 treats payload as a ReceivedOrderState, so a mismatched
            // pair fails only when invoked.
            default -> result = AppTutorialKt.countTutorials((ReceivedOrderState) this.payload);
        }
        return result;
    }
}
