/*
 * Collects a flow so that only the work for the latest value keeps running, keeping that job in a
 * Ref shared across emit calls. caseIndex only chooses the exception handed to cancel: 0 uses
 * RestartSignal, 1 uses SwipeRestartSignal and any other value uses DragRestartSignal. Apart from
 * that, the three branches are identical.
 */
package app.layout

import app.drag.SwipeRestartSignal
import app.gestures.DragRestartSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class CollectingEmitter(
    val resultRef: Ref.ObjectRef<Job?>,
    val scope: CoroutineScope,
    val downstream: suspend (Any?) -> Unit,
    val caseIndex: Int,
) : FlowCollector<Any?> {
    // Every new value cancels the running job, waits for it, then restarts with the new value.
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                resultRef.element?.run {
                    cancel(RestartSignal())
                    join()
                }
                // UNDISPATCHED runs downstream in the emitting thread up to its first suspension,
                // so its first steps happen before emit returns.
                resultRef.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    downstream(value)
                }
            }
            1 -> {
                resultRef.element?.run {
                    cancel(SwipeRestartSignal())
                    join()
                }
                resultRef.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    downstream(value)
                }
            }
            else -> {
                resultRef.element?.run {
                    cancel(DragRestartSignal())
                    join()
                }
                resultRef.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    downstream(value)
                }
            }
        }
    }
}
