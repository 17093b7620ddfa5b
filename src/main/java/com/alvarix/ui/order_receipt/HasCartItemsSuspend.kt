/*
 * Reports whether the cart DAO returns any items; a null database, DAO or list gives false.
 */
package com.alvarix.ui.order_receipt

import com.alvarix.local.database.AppDatabase

class HasCartItemsSuspend(private val appDatabase: AppDatabase?){
    suspend operator fun invoke(): Boolean {
        return !appDatabase?.cartDao()?.getAllCartItems().isNullOrEmpty()
    }
}
