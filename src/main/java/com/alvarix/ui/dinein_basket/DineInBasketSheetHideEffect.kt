package com.alvarix.ui.dinein_basket

/**
 * Hides the basket bottom sheet.
 */
internal suspend fun DineInBasketSheetHideEffect(
    sheetState: O0.O1_2,
) {
    // This is a suspend call, so it must run inside a coroutine.
    sheetState.d()
}
