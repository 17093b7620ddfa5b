/*
 * Runs the cart DAO's nukeTable, then sets addToCart to true even when no database exists.
 */
package com.alvarix.ui.order_receipt

import androidx.compose.runtime.MutableState
import com.alvarix.base.MyApp

class ClearCartSuspend(private val addToCart: MutableState<Boolean>){
    suspend operator fun invoke() {
        MyApp.appdataBase()?.cartDao()?.nukeTable()
        addToCart.value = true
    }
}
