package app.layout

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import app.bind.BindingScope
import app.drag.SwipeAnchors
import app.drag.SwipeScope
import app.entries.Entry
import app.gestures.TargetHolder
import app.records.RecordRequest
import kotlinx.coroutines.Job

/**
 * Takes the measured size and constraints and returns the anchors plus a target. When the anchors
 * change, the offset jumps to the target's position. If the target has no position, the offset
 * stays put.
 */
internal typealias MultiLambda = (IntSize, Constraints) -> Pair<Anchors, Any?>

// Runs the block on the holder's current target, ignoring the scope and anchors.
fun anchoredTransform(
    holder: TargetHolder,
    block: suspend (DragTarget) -> Unit,
): suspend (StateScope, Anchors) -> Unit = { _, _ ->
    block(holder.target)
}

// Passes the request on to the block and returns its result.
fun requestTransform(
    block: suspend (RecordRequest) -> Any?,
): suspend (BindingScope, RecordRequest) -> Any? = { _, request ->
    block(request)
}

// Runs the block on the holder's current target, ignoring the scope and anchors.
fun swipeTransform(
    holder: TargetHolder,
    block: suspend (DragTarget) -> Unit,
): suspend (SwipeScope, SwipeAnchors) -> Unit = { _, _ ->
    block(holder.target)
}

// Cancels the job of the previous entry and keeps the next one.
val cancelPrevious: suspend (Entry, Entry) -> Entry = { previous, next ->
    (previous.scope.job as Job).cancel(null)
    next
}
