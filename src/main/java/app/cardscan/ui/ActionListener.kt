/*
 * Adapts the ActionCallback interface to the scan event lambda, so every onAction call sends
 * exactly one cancel event.
 */
package app.cardscan.ui

import app.cardscan.callbacks.ActionCallback
import app.scan.ScanEvent

/**
 * Forwards [ScanEvent.ScanCancel] to the lambda [viewActionHandler].
 */
class ActionListener(val viewActionHandler: (ScanEvent) -> Unit) :
    ActionCallback {
    override fun onAction() {
        viewActionHandler(ScanEvent.ScanCancel)
    }
}
