/*
 * On dispose, hands the broadcast receiver to d on the object h3.b_2.a returns for the context.
 */
package com.alvarix.ui.track_order

import S0.I_2
import android.content.Context

class TrackOrderReceiverDisposable(
    private val context: Context,
    private val broadcastReceiver: TrackOrderBroadcastReceiver
) : I_2 {
    override fun dispose() {
        h3.b_2.a(context).d(broadcastReceiver)
    }
}
