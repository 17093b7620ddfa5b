package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState

// flips the business-info dialog visibility flag on
fun showDialogBusinessInfo(dialogBusinessInfo: MutableState<Boolean>) {
    // only ever sets true; nothing here turns it back off
    dialogBusinessInfo.value = true
}
