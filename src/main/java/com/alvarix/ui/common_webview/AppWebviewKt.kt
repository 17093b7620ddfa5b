/*
 * Shows a URL in a full-screen WebView on a cream background, with a loading overlay on top until
 * a page finishes. AppWebView holds an isLoadingUrl state that starts true. createWebView builds
 * the WebView and wires its client to set that state to false. Each AndroidView update then calls
 * loadUrl with the current url.
 */
package com.alvarix.ui.common_webview

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.theme.creamFFF6EB

@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
@Composable
fun AppWebView(
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel,
    navController: NavHostController,
    url: String,
) {
    // Starting at true lets the overlay show before the WebView exists. Nothing in this code sets
    // it back to true, so later loads show no overlay.
    val isLoadingUrl = remember { mutableStateOf(true) }
    WithDesignScale { scale ->
        Box(
            modifier = modifier.fillMaxSize().background(creamFFF6EB),
            contentAlignment = Alignment.TopStart
        ) {
            // factory builds the WebView once. update is then applied to that same instance and
            // loads the url into it.
            AndroidView(
                factory = { context ->
                    createWebView(isLoadingUrl, context)
                },
                update = { webView -> loadUrl(url, webView) })
            // The loader is declared after the AndroidView, so in the Box it is drawn on top of
            // the web content.
            if (isLoadingUrl.value) {
                LoadingUiComponent(scale)
            }
        }

    }
}

private fun createWebView(isLoadingUrl: MutableState<Boolean>, context: Context) =
    WebView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        settings.javaScriptEnabled = true
        scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        settings.loadsImagesAutomatically = true
        settings.domStorageEnabled = true
        settings.allowContentAccess = true
        settings.databaseEnabled = true
        // onPageFinished can fire more than once, for example on redirects. Each call just writes
        // false again.
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                isLoadingUrl.value = false
            }
        }
        webChromeClient = object : WebChromeClient() {

        }
    }

/**
 * Starts loading the given url into the existing WebView every time update invokes it.
 */
private fun loadUrl(url: String, webView: WebView) {
    webView.loadUrl(url)
}
