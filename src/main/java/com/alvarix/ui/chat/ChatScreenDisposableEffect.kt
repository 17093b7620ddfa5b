package com.alvarix.ui.chat

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.runtime.DisposableEffectResult

/**
 * При закрытии экрана чата выполняет действие с view
 * на UI-потоке Activity
 */
internal class ChatScreenDisposableEffect(
    private val contextInlined: Context,
    private val viewInlined: View
) : DisposableEffectResult {
    override fun dispose() {
        val context = contextInlined
        // Only an Activity context runs the action, posted to its UI thread; any other context
        // skips it.
        if (context is Activity) {
            context.runOnUiThread(StatusBarColorRunnable(contextInlined, viewInlined))
        }
    }
}
