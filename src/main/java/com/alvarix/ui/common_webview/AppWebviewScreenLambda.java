/*
 * Captures the arguments of one of three screen composables and replays them when invoked with a
 * Composer and an int. The constructor used decides the screen. The first constructor sets kind 0
 * and routes to the app web view screen, the second sets kind 1 for the offer menu, and the third
 * sets kind 2 for the review screen. All three constructors take the same six values in different
 * parameter orders, so the argument order at the call site picks the screen. Every branch passes
 * the fields in one fixed order.
 */
package com.alvarix.ui.common_webview;

import Qd.Function2;

import S0.Composer;

import com.alvarix.base.BaseViewModel;
import com.alvarix.ui.menu.OfferMenuKt;
import com.alvarix.ui.menu.ReviewScreenKt;

import h1.Modifier;

import i3.NavController;

public final class AppWebviewScreenLambda implements Function2 {
    // Selects which screen composable invoke() forwards to; set by the constructor used.
    public final int kind;
    public final Modifier modifier;
    public final BaseViewModel viewModel;
    public final NavController navController;
    public final String url;
    /**
     * changed and defaults are handed through untouched, after the screen arguments and before the
     * Composer and int from invoke.
     */
    public final int changed;
    public final int defaults;

    public AppWebviewScreenLambda(Modifier modifier, BaseViewModel viewModel, NavController navController, String url, int changed, int defaults) {
        kind = 0;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.navController = navController;
        this.url = url;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // Qd.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    Composer p0 = (Composer) obj;
                    // obj2 is unboxed from Integer, so a null second argument throws
                    // NullPointerException before the screen is called.
                    int p1 = (Integer) obj2;
                    return AppWebviewKt.showAppWebview(modifier, viewModel, navController, url, changed, defaults, p0, p1);
                }
            case 1:
                {
                    Composer p0 = (Composer) obj;
                    int p1 = (Integer) obj2;
                    return OfferMenuKt.showOfferMenu(modifier, viewModel, navController, url, changed, defaults, p0, p1);
                }
            // Only kind 2 reaches this branch, because the constructors set no value other than 0,
            // 1 or 2.
            default:
                {
                    Composer p0 = (Composer) obj;
                    int p1 = (Integer) obj2;
                    return ReviewScreenKt.showReviewScreen(modifier, viewModel, navController, url, changed, defaults, p0, p1);
                }
        }
    }

    /**
     * Holds the same fields as the first constructor but takes navController before viewModel, and
     * that order alone marks kind 1.
     */
    public AppWebviewScreenLambda(Modifier modifier, NavController navController, BaseViewModel viewModel, String url, int changed, int defaults) {
        kind = 1;
        this.modifier = modifier;
        this.navController = navController;
        this.viewModel = viewModel;
        this.url = url;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Taking navController first and url before viewModel marks kind 2, which routes to the review
     * screen.
     */
    public AppWebviewScreenLambda(NavController navController, Modifier modifier, String url, BaseViewModel viewModel, int changed, int defaults) {
        kind = 2;
        this.navController = navController;
        this.modifier = modifier;
        this.url = url;
        this.viewModel = viewModel;
        this.changed = changed;
        this.defaults = defaults;
    }
}
