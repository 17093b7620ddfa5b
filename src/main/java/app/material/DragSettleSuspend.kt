package app.material

import drag.Animatables
import drag.DragSource
import motion.Animations
import motion.SheetPayload
import kotlin.jvm.internal.Ref.FloatRef

/**
 * Animates the drag offset toward the anchor position of the target value,
 * unless that position is undefined.
 */
fun dragSettleSuspend(
    contentScope: SwipeableState,
    startValue: Float,
    animationSpec: SheetPayload,
): suspend (Animatables, DragSource, Gesture) -> Unit = { dispatchGestureEvent, wrapRoots, animate ->
    val itemProviderProvider = wrapRoots.positionOf(animate)
    if (!itemProviderProvider.isNaN()) {
        // Starts from the current offset, or from 0 while it is still unset.
        val valueRef = FloatRef().apply {
            // A NaN offset is treated as 0 so the animation starts from a finite value.
            var it = contentScope.anchoredState.offset.floatValue
            if (java.lang.Float.isNaN(it)) {
                it = 0.0f
            }
            element = it
        }
        // Each frame is written into the drag state and into valueRef.
        val updatePreview = AnimatedValueUpdater(dispatchGestureEvent, valueRef, 0)
        Animations.animate(valueRef.element, itemProviderProvider, startValue, animationSpec, updatePreview)
    }
}
