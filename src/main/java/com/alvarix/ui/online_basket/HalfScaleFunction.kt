/*
 * Halves a drag distance, so 80f becomes 40f.
 */
package com.alvarix.ui.online_basket

internal object HalfScaleFunction : Function1<Float, Float> {

    override fun invoke(distance: Float): Float {
        return distance * 0.5f
    }
}
