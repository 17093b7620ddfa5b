package app.payment.ui

import app.parcel.Item
import kotlinx.coroutines.CoroutineScope

/** Runs [taskBlock] and returns its result; [taskContext] is not passed on. */
internal suspend fun runTask(taskContext: Item, taskBlock: suspend () -> Any?) =
    taskBlock()

/** Runs [block]; [_vm] is not passed on. */
internal suspend fun runBlock(_vm: CoroutineScope, block: suspend () -> Unit) =
    block()
