package com.alvarix.ui.login

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope

internal class BringIntoViewSuspend(
    private val bringIntoViewRequester: BringIntoViewRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits for the next frame before bringing the view into sight.
        withFrameNanos { }
        // This request runs after the frame completes, so it uses the layout from that frame.
        bringIntoViewRequester.bringIntoView()
    }
}
