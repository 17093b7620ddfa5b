/*
 * Saves a changed cart add-on entry, then closes the menu dialog on the main thread.
 */
package com.alvarix.ui.menu_detail

import com.alvarix.base.MyApp
import com.alvarix.model.CartItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateCartAddonItemAndDismiss(
    dbCartItem: CartItem,
    onDissmissMenuDialog: (Boolean) -> Unit,
) {
    // The !! throws if the database is absent, so the dialog is then not dismissed.
    MyApp.appdataBase()?.cartDao()!!.update(dbCartItem)

    // Runs the callback on the main dispatcher, only after the update returns.
    withContext(Dispatchers.Main) {
        dismissMenuDialog(
            onDissmissMenuDialog,
        )
    }
}
