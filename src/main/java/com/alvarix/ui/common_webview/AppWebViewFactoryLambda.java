/*
 * Acts as one Function1 that either creates a WebView or loads a URL into one, depending on kind:
 * kind 0 treats the captured object as a MutableState and the argument as a Context, while any
 * other kind treats them as a String URL and a WebView.
 */
package com.alvarix.ui.common_webview;

import S0.MutableState;

import android.content.Context;
import android.webkit.WebView;

import kotlin.jvm.functions.Function1;

public final class AppWebViewFactoryLambda implements Function1 {
    // 0 creates the web view, anything else loads the captured url into it.
    public final int kind;
    /**
     * Its runtime type must match kind, a MutableState for kind 0 and a String otherwise, or
     * invoke throws ClassCastException.
     */
    public final Object captured;

    public AppWebViewFactoryLambda(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return AppWebviewKt$AppWebView$1.createWebView((MutableState) captured, (Context) obj);
            default:
                return AppWebviewKt$AppWebView$1.loadUrl((String) captured, (WebView) obj);
        }
    }
}
