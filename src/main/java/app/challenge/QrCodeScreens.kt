/*
 * Hosts a WebView for a QR code page in Compose. Its visibility follows a Boolean flow that starts
 * false and is handed to QrCodeWebClient, which builds the view.
 */
package app.challenge

import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import app.payment.sheet.QrCodeWebClient
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun ShowQrCodeWebView(
    url: String,
    clientSecret: String,
    onClose: () -> Unit
) {
    val flow = remember { MutableStateFlow(false) }
    val flowState = flow.rememberFlowState()
    val webViewRef = Ref.ObjectRef<WebView?>()

    // The update block runs after creation and again whenever flowState changes. It stores the
    // WebView in webViewRef and shows the view only while the flow holds true.
    return AndroidView(
        factory = QrCodeWebClient(flow, clientSecret, url, webViewRef, onClose),
        modifier = Modifier.fillMaxSize().testTag("qr_code_web_view"),
        update = { webView ->
            webViewRef.element = webView
            webView.visibility = if (flowState.value) View.VISIBLE else View.INVISIBLE
        }
    )
}
