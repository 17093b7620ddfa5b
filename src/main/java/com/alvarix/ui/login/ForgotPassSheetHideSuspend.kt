/*
 * Suspends until the bottom sheet state finishes hiding, ignoring the scope argument so the object
 * fits where a suspend block taking a scope is expected.
 */
package com.alvarix.ui.login

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Counterpart of ForgotPassSheetShowSuspend, calling hide() instead of show().
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ForgotPassSheetHideSuspend(
    private val forgotPassSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        forgotPassSheetState.hide()
    }
}
