package com.alvarix.ui.login

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Wraps the show() call so it can be launched as a suspend block taking a CoroutineScope.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ForgotPassSheetShowSuspend(
    private val forgotPassSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        forgotPassSheetState.show()
    }
}
