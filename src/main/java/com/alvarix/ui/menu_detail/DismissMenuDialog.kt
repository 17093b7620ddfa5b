/*
 * Closes the menu dialog by calling the given callback with true.
 */
package com.alvarix.ui.menu_detail

suspend fun dismissMenuDialog(
    onDissmissMenuDialog: (Boolean) -> Unit,
) {
    onDissmissMenuDialog.invoke(true)
}
