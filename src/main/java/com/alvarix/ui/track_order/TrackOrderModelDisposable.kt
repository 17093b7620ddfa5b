/*
 * Clears the view model's order-update callback with null when disposed.
 */
package com.alvarix.ui.track_order

import S0.I_2

class TrackOrderModelDisposable(private val baseViewModel: TrackOrderViewModel) : I_2 {
    override fun dispose() {
        baseViewModel.setOnOrderUpdated(null)
    }
}
