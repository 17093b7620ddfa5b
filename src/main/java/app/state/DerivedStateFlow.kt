/*
 * Turns a Flow plus a value getter into a StateFlow: value and replayCache call valueProvider on
 * every read, and collect relays the flow's emissions, then loops until the caller's Job is
 * inactive.
 */
package app.state

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class DerivedStateFlow(val flow: Flow<Any?>, val valueProvider:()->Any?): StateFlow<Any?> {

    override val replayCache: List<Any?>
        get() = listOf(valueProvider())

    override val value: Any?
        get() = valueProvider()

    @OptIn(InternalCoroutinesApi::class)
    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        // 收集数据的时候必须要和上下文的Job进行绑定
        val job = currentCoroutineContext()[Job]
        // Consecutive equal emissions are dropped, matching StateFlow's conflation rule.
        flow.distinctUntilChanged().collect(collector)
        // 作业不再活跃之前一直等待，之后抛出其取消异常
        while (job == null || job.isActive) {
        }
        throw job.getCancellationException()
    }

}
