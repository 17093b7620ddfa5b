package com.alvarix.ui.checkout

import O0.O1_2

/**
 * This is suspending, so it must be called from a coroutine.
 */
private suspend fun showSheetState(sheetState: O1_2) {
    sheetState.d()
}
