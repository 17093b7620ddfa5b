/*
 * Turns block into a snapshot flow and collects it in the calling scope, so each new snapshot
 * value restarts downstream. The Ref carries the live job from one emission to the next.
 */
package app.layout

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

suspend fun CoroutineScope.scopedCollect(
    caseId: Int,
    block: () -> Any?,
    downstream: suspend (Any?) -> Unit
) {
    val ref = Ref.ObjectRef<Job?>()
    snapshotFlow(block).collect(CollectingEmitter(ref, this, downstream, caseId))
}
