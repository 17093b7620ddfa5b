package com.alvarix.ui.login

import kotlinx.coroutines.CoroutineScope
import O0.O1_2

/**
 * Counterpart of ForgotPassSheetShowSuspend, calling g() instead of b().
 */
internal class ForgotPassSheetHideSuspend(
    private val forgotPassSheetState: O1_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        forgotPassSheetState.g()
    }
}
