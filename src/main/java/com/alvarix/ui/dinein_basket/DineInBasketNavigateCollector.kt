/*
 * For each emitted true value, calls r() on navController. False values do nothing.
 */
package com.alvarix.ui.dinein_basket

import fe.f_2
import i3.r_2

internal class DineInBasketNavigateCollector(private val navController: r_2?) : f_2<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            navController!!.r()
        }
    }
}
