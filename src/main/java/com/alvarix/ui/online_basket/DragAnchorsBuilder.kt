/*
 * Places Center at offset 0 and Start at the negative action width, so a 300-pixel action puts
 * Start at -300f.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.gestures.DraggableAnchorsConfig

internal class DragAnchorsBuilder(
    private val startActionSizePx: Float,
) : Function1<DraggableAnchorsConfig<DragAnchors>, Unit> {

    override fun invoke(config: DraggableAnchorsConfig<DragAnchors>) {
        with(config) {
            DragAnchors.Start at -startActionSizePx
            DragAnchors.Center at 0.toFloat()
        }
    }
}
