package com.alvarix.ui.edit_profile

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.withFrameNanos

object PhoneBringIntoViewEffect {
    /**
     * This suspends and needs a frame clock, so call it from a composition-bound coroutine such as
     * LaunchedEffect.
     */
    suspend fun run(phoneBringIntoViewRequester: BringIntoViewRequester) {
            // Wait for the next frame, then bring the phone field into view
            withFrameNanos { }
            phoneBringIntoViewRequester.bringIntoView()
    }

}
