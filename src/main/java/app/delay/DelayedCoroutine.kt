package app.delay

import callback.StateCallback
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import store.LocalStore

class DelayedCoroutine(
    canDrag: Function1<*, *>,
    enabled: Boolean,
    interactionSource: LocalStore,
    orientationLock: Orientation,
) : GestureNode(canDrag, enabled, interactionSource, orientationLock) {

    lateinit var composite: Processor
    lateinit var owner: Orientation

    @JvmField
    var startImmediately: Boolean = false

    lateinit var startState: StateCallback
    lateinit var completeState: StateCallback

    @JvmField
    var reversed: Boolean = false

    override suspend fun run(block: Loader) {
        // The block gets this node as its argument, not the processor.
        composite.process { block.invoke(this@DelayedCoroutine) }
    }

    override fun scheduleAfter(delayMs: Long) {
        // Nothing to launch while detached or when the start callback is the no-op marker.
        if (active && startState != StateMarkers.Start) {
            // UNDISPATCHED runs the start callback on the calling thread up to its first
            // suspension, so it begins before scheduleAfter returns.
            coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) { startState.invoke(this, delayMs) }
        }
    }

    override fun dispatchResult(payload: DragDelta) {
        // Nothing to launch while detached or when the complete callback is the no-op marker.
        if (active && completeState != StateMarkers.Complete) {
            // Likewise, the complete callback begins before dispatchResult returns instead of
            // waiting for a dispatch.
            coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) { completeState.invoke(this, payload) }
        }
    }

    override fun startsImmediately(): Boolean {
        return startImmediately
    }
}
