package app.material

import drag.Animatables
import kotlin.jvm.internal.Ref.FloatRef

/**
 * Writes each animation frame's value and velocity into the drag state and
 * remembers the last value in [valueRef].
 */
class AnimatedValueUpdater(
    val animatables: Animatables,
    val valueRef: FloatRef,
    val caseIndex: Int,
) : (Float, Float) -> Unit {

    /**
     * Both cases do the same work: offset and velocity are set from the frame, then the offset is
     * stored.
     */
    override fun invoke(offsetValue: Float, initialTarget: Float) {
        when (caseIndex) {
            0 -> {
                val updatePreview = animatables.state
                updatePreview.offset.floatValue = offsetValue
                updatePreview.velocity.floatValue = initialTarget
                // Lets the caller read the last animated value once the animation ends.
                valueRef.element = offsetValue
            }

            else -> {
                val updatePreview = animatables.state
                updatePreview.offset.floatValue = offsetValue
                updatePreview.velocity.floatValue = initialTarget
                valueRef.element = offsetValue
            }
        }
    }
}
