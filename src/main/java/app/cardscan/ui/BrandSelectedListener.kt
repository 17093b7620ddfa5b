/*
 * Turns each onBrandSelected callback into a BrandSelected scan event that carries the chosen
 * brand, and hands it to viewActionHandler.
 */
package app.cardscan.ui

import app.card.Brand
import app.cardscan.callbacks.BrandSelectedCallback
import app.scan.ScanEvent

class BrandSelectedListener(val viewActionHandler: (ScanEvent) -> Unit) :
    BrandSelectedCallback {
    override fun onBrandSelected(brand: Brand) {
        viewActionHandler(ScanEvent.BrandSelected(brand))
    }
}
