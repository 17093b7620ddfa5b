/*
 * Exposes a four-argument function as a Function5: invoke casts the inherited receiver to
 * Function4 and calls it with p1 to p4, discarding p5.
 */
package app.state

import kotlin.jvm.internal.j_2

class Adapter5To4Function(
    arity: Int,
    jvmOffset: Int,
    owner: Class<*>,
    flowCollector: Any?,
    name: String,
    signature: String?
) : j_2(arity, jvmOffset, owner, flowCollector, name, signature), Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? {
        return (receiver as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, p3, p4)
    }
}
