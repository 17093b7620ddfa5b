/*
 * A Compose layout node that measures its child at the given constraints and places it unchanged
 * at the origin. It uses the measured size to get anchors and a target from the measure lambda.
 * Changed anchors are written into state. If the state's mutex is free, the offset is moved to the
 * target's position, velocity is zeroed and onMeasured runs; if the mutex is held, the target is
 * parked in state.pending.
 */
package app.layout

import androidx.compose.ui.layout.LayoutModifierNode
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.Modifier
import app.delay.Orientation

internal class MeasuringNode : Modifier.Node(), LayoutModifierNode {
    lateinit var state: NavigationState
    lateinit var measure: MultiLambda
    lateinit var orientation: Orientation

    override fun onReset() {
        hasMeasured = false
    }

    var hasMeasured: Boolean = false

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        // The anchors are taken from the lookahead pass, or from the main pass when no lookahead ran.
        if (!isLookingAhead || !hasMeasured) {
            val size = IntSize(placeable.width, placeable.height)
            val (anchors, target) = measure.invoke(size, constraints)
            if (state.current() != anchors) {
                state.currentState.value = anchors
                val mutex = state.lock.mutex
                if (mutex.tryLock())
                    try {
                        val position = state.current().positionOf(target)
                        // On a NaN position the offset, velocity and pending value are left
                        // untouched, but onMeasured still runs.
                        if (!position.isNaN()) {
                            val owner = state.owner.state
                            owner.offsetState.floatValue = position
                            owner.velocityState.floatValue = 0.0f
                            state.pending.value = null
                        }
                        state.onMeasured(target)
                    } finally {
                        mutex.unlock()
                    }
                else state.pending.value = target
            }
        }
        // Becomes true after the first lookahead pass and stays true until onReset. Later
        // lookahead passes then skip the anchor update, while main passes still run it.
        hasMeasured = isLookingAhead || hasMeasured
        return layout(placeable.width, placeable.height, emptyMap()) {
            placeable.placeRelative(0, 0)
        }
    }
}
