/*
 * Opens the order-issue dialog by setting its shared Compose state flag to true.
 */
package com.alvarix.ui.chat

import androidx.compose.runtime.MutableState

class ShowOrderIssueDialogAction(
    private val showOrderIssueDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showOrderIssueDialog.value = true
    }
}
