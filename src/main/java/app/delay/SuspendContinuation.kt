/*
 * Keeps the suspended state of DragState.settle. On resume it stores the result, sets label's top
 * bit and calls settle again with itself.
 */
package app.delay

import app.continuation.ResumableContinuation
import kotlin.jvm.internal.Ref

// Continuation of DragState.settle; re-enters it with the resumed result.
class SuspendContinuation(
    @JvmField val owner: DragState,
    continuation: ResumableContinuation?) : ResumableContinuation(continuation) {

    @JvmField var ref: Ref.FloatRef? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    override fun invokeSuspend(result2: Any?): Any? {
        result = result2
        label = label or Int.MIN_VALUE

        return DragState.settle(owner, 0f, this)
    }
}
