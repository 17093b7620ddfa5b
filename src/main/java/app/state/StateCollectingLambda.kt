/*
 * Runs block with a StateScope over state as its receiver, sharing this context; mode 0 stays 0,
 * and any other value becomes 1.
 */
package app.state

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectState(mode:Int,block:suspend StateScope.()->Unit,state: MutableState<Any?>) {
    val ss=StateScope(state,coroutineContext,if (mode == 0) 0 else 1)
    block(ss)
}
