/*
 * Maps each onTokenCreate callback to a new ScanEvent.CreateToken and hands it to
 * viewActionHandler.
 */
package app.cardscan.ui

import app.cardscan.callbacks.TokenCreateCallback
import app.scan.ScanEvent
import com.stripe.android.networking.PaymentAnalyticsEvent

class TokenCreateListener(val viewActionHandler: (ScanEvent) -> Unit) :
    TokenCreateCallback {
    override fun onTokenCreate() {
        val event = PaymentAnalyticsEvent.ConfirmationTokenCreate
        // A fresh CreateToken instance is built on every call.
        viewActionHandler(ScanEvent.CreateToken())
    }
}
