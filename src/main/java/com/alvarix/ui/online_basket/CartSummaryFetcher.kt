/*
 * Returns the DAO's cart summary, or null when appDatabase is null.
 */
package com.alvarix.ui.online_basket

import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartSummary

suspend fun cartSummary (
    appDatabase: AppDatabase?,
): CartSummary? {
    return appDatabase?.cartDao()?.getCartSummary()
}
