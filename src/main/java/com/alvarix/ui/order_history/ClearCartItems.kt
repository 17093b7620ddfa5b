/*
 * Calls nukeTable on the given database's cart DAO, and throws if the database is null.
 */
package com.alvarix.ui.order_history

import com.alvarix.local.database.AppDatabase

suspend fun clearCartItems(appDatabase: AppDatabase?) {
    appDatabase?.cartDao()!!.nukeTable()

}
