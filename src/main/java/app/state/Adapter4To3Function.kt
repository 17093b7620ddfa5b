/*
 * Exposes a three-argument function as a Function4: invoke casts the inherited receiver to
 * Function3 and calls it with p1 to p3, ignoring p4.
 */
package app.state

import kotlin.jvm.internal.j_2

class Adapter4To3Function(
    arity: Int,
    jvmOffset: Int,
    owner: Class<*>,
    flowCollector: Any?,
    name: String,
    signature: String?
) : j_2(arity, jvmOffset, owner, flowCollector, name, signature), Function4<Any?, Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return (receiver as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)
    }
}
