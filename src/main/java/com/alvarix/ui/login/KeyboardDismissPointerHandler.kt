/*
 * Pointer input handler that, on each tap in the area it is attached to, hides the software
 * keyboard when a controller was supplied and then clears focus. Tap detection keeps running until
 * the pointer input coroutine is cancelled.
 */
package com.alvarix.ui.login

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.focus.FocusManager

internal class KeyboardDismissPointerHandler(private val keyboardController: SoftwareKeyboardController?, private val focusManager: FocusManager) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = detectTapGestures(onTap = { hideKeyboardAndClearFocus(keyboardController, focusManager) })

    private fun hideKeyboardAndClearFocus(keyboardController: SoftwareKeyboardController?, focusManager: FocusManager) {
        keyboardController?.hide()
        focusManager.clearFocus()
    }
}
