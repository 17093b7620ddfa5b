/*
 * Translates card scanner lifecycle callbacks into ScanEvent.Content events for one
 * viewActionHandler lambda. Success, check-error and completion results carry the CardScan event
 * from the shared analytics instance, each with a different second argument. Cancel and stop send
 * ScanStatus values with different codes, and errors are wrapped in a ScanError.
 */
package app.cardscan.ui

import app.events.ScanError
import app.events.ScanResult
import app.events.ScanStatus
import app.logging.CardScanAnalytics
import app.logging.LogCategory
import app.logging.UserFacingLogger
import app.reporting.ScanLogs
import app.scan.ScanEvent
import app.scanner.CardScanResultListener

class CardScanCallback(val viewActionHandler: (ScanEvent) -> Unit, val userFacingLogger: UserFacingLogger) : CardScanResultListener {

    /**
     * Read once when the listener is built, so every callback on this listener uses the same
     * analytics instance.
     */
    val cardScanLogger = CardScanAnalytics.instance

    override fun onSuccess() {
        viewActionHandler(ScanEvent.Content(ScanResult(cardScanLogger.eventFor(LogCategory.CardScan), 0)))
    }

    override fun onCancel() {
        viewActionHandler(
            ScanEvent.Content(ScanStatus(1))
        )
    }

    override fun onStop() {
        // The CardScan logs are recorded before the stop status goes to the handler, so the
        // handler runs only after recording.
        ScanLogs.record(cardScanLogger, LogCategory.CardScan)
        viewActionHandler(ScanEvent.Content(ScanStatus(2)))
    }

    override fun onError(e: Throwable?) {
        viewActionHandler(
            ScanEvent.Content(
                ScanError(e)
            )
        )
    }

    override fun onCheckError(e: Throwable?) {
        viewActionHandler(ScanEvent.Content(ScanResult(cardScanLogger.eventFor(LogCategory.CardScan), e)))
        // The result event above is sent either way; only a non-null exception with a non-null
        // message reaches the user-facing log.
        e?.message?.let {
            userFacingLogger.log("Card scan check failed: $it")
        }
    }

    override fun onComplete() {
        viewActionHandler(ScanEvent.Content(ScanResult(cardScanLogger.eventFor(LogCategory.CardScan), 2)))
    }

}
