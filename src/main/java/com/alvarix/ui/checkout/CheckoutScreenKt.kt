/*
 * Suspends until the given Material 3 bottom sheet's show animation finishes.
 */
package com.alvarix.ui.checkout

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
private suspend fun showSheetState(sheetState: SheetState) {
    sheetState.show()
}
