/*
 * A modifier element that creates or updates a MeasuringNode with the given state and measure
 * lambda, and always sets the orientation to Vertical. Equality compares state with equals but
 * measure by identity. A new lambda instance on each recomposition therefore makes the element
 * unequal and triggers update. The hash mixes state, measure and the orientation.
 */
package app.layout

import androidx.compose.ui.node.ModifierNodeElement
import app.delay.Orientation

internal class VerticalNodeElement<T> (
    val state: NavigationState,
    val measure: MultiLambda,
) : ModifierNodeElement<MeasuringNode>() {
    override fun create(): MeasuringNode = MeasuringNode().also {
        it.state = state
        it.measure = measure
        it.orientation = Orientation.Vertical
    }

    override fun update(node: MeasuringNode) {
        node.state = state
        node.measure = measure
        node.orientation = Orientation.Vertical
    }

    override fun equals(other: Any?): Boolean {
        return this === other || ((other as? VerticalNodeElement<*>)?.let {
            state == it.state && measure === it.measure
        } ?: false)
    }

    override fun hashCode(): Int =
        ((31 * ((31 * state.hashCode()) + measure.hashCode()) + Orientation.Vertical.hashCode()))
}
