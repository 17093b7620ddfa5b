package com.alvarix.ui.login

import kotlinx.coroutines.CoroutineScope
import O0.O1_2

/**
 * Wraps the b() call so it can be launched as a suspend block taking a CoroutineScope.
 */
internal class ForgotPassSheetShowSuspend(
    private val forgotPassSheetState: O1_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        forgotPassSheetState.b()
    }
}
