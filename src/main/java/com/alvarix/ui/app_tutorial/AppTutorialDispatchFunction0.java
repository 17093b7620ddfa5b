/*
 * Packs one of three tutorial callbacks into a no-argument function that shares a PagerState and a
 * CoroutineScope. Selector 0 calls nextPageOrExit, 1 calls launchSkipNavigation, and any other
 * value calls handleBackPress. The argument field holds a NavController for selectors 0 and 1 and
 * a Context otherwise. Nothing checks this at construction, so a wrong type surfaces only as a
 * cast failure on invoke.
 */
package com.alvarix.ui.app_tutorial;

import android.content.Context;

import Qd.Function0;

import ce.CoroutineScope;

import i3.NavController;

import u0.PagerState;

public final class AppTutorialDispatchFunction0 implements Function0 {
    public final int selector;
    public final CoroutineScope navigator;
    public final Object argument;
    public final PagerState stateHolder;

    public AppTutorialDispatchFunction0(PagerState pagerState, CoroutineScope coroutineScope, Object obj, int i) {
        this.selector = i;
        this.stateHolder = pagerState;
        this.navigator = coroutineScope;
        this.argument = obj;
    }

    /**
     * Shorthand for the skip callback that fixes the selector at 1; its parameter order differs
     * from the general constructor, with the scope first.
     */
    public AppTutorialDispatchFunction0(CoroutineScope coroutineScope, PagerState pagerState, NavController navController) {
        this.selector = 1;
        this.navigator = coroutineScope;
        this.stateHolder = pagerState;
        this.argument = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                NavController $navController = (NavController) this.argument;
                return AppTutorialKt$AppTutorial$2.nextPageOrExit(this.navigator, this.stateHolder, $navController);
            case 1:
                NavController $navController2 = (NavController) this.argument;
                return AppTutorialKt$AppTutorial$2.launchSkipNavigation(this.navigator, this.stateHolder, $navController2);
            // handleBackPress takes the shared values in the opposite order, stateHolder before
            // navigator.
            default:
                Context $context = (Context) this.argument;
                return AppTutorialKt.handleBackPress(this.stateHolder, this.navigator, $context);
        }
    }
}
