package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState
import com.alvarix.model.Menu

// kicks off add-to-cart / view-item for the currently selected menu
fun proceedWithSelectedMenu(
    selectedMenu: MutableState<Menu>,
    showRestaurantSheet: MutableState<Boolean>,
    addToCart: MutableState<Boolean>
) {
    // the callback's boolean decides between showing the sheet and moving on
    proceedToAddItemOrViewItem(selectedMenu.value) { state ->
        handleSheetChoice(showRestaurantSheet, addToCart, state)
    }
}

// routes the result back as "show the sheet" vs "move on immediately"
fun handleSheetChoice(showSheet: MutableState<Boolean>, moveNext: MutableState<Boolean>, state: Boolean) {
    // true opens the sheet; false leaves showSheet as it is and sets moveNext instead
    if (state) {
        showSheet.value = state
    } else {
        moveNext.value = true
    }
}
