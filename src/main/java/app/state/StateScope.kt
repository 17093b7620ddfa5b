/*
 * Wraps an existing MutableState so reads, writes and destructuring all go to origin, while also
 * serving as a CoroutineScope over the given parent context; in every mode, value reads and writes
 * origin.value directly.
 */
package app.state

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

class StateScope(val origin: MutableState<Any?>, parent: CoroutineContext, val mode: Int) :
    MutableState<Any?>, CoroutineScope {

    override var value: Any?
        get() {
            return when (mode) {
                0 -> {
                   origin.value
                }

                else -> {
                    origin.value
                }
            }

        }
        set(value) {
            when (mode) {
                0 -> {
                   origin.value=value
                }

                else -> {
                    origin.value=value
                }
            }

        }

    override fun component1(): Any? = origin.component1()
    /**
     * The setter returned is origin's own, so writes through it skip this wrapper's value setter.
     */
    override fun component2(): (Any?) -> Unit = origin.component2()

    // CoroutineScope的属性由构造函数参数实现
    override val coroutineContext: CoroutineContext = parent


}
