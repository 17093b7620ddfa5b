/*
 * Maps a chosen option to a viewmodel fetch: 1 loads orders, 2 loads reservations, and any other
 * value does nothing.
 */
package com.alvarix.ui.chat

import com.alvarix.viewmodel.ChatViewmodel

class OrderReservationSelector(
    private val viewmodel: ChatViewmodel
) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        when (it) {
            1 -> viewmodel.getOrderList()
            2 -> viewmodel.getReservationList()
        }
    }
}
