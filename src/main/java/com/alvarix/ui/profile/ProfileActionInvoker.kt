/*
 * Wraps one of two calls as a no-argument function: each public constructor fixes a mode, and
 * invoke dispatches on it, casting the stored value back to the type that constructor accepted.
 */
package com.alvarix.ui.profile

import S0.b0_2
import ce.y_2
import i3.r_2
import kotlin.jvm.internal.x_2
import Qd.a_2

class ProfileActionInvoker private constructor(
    val mode: Int,
    val scope: y_2,
    val value: Any?,
    val host: r_2,
) : a_2<Any?> {
    /**
     * Sets mode 0, so invoke casts the value back to b0_2.
     */
    constructor(
        scope: y_2,
        value: b0_2<*>,
        host: r_2,
    ) : this(0, scope, value, host)

    /**
     * Sets mode 1, so invoke casts the value back to x_2.
     */
    constructor(host: r_2, scope: y_2, value: x_2) : this(1, scope, value, host)

    // Mode 0 runs the nested profile action, any other mode the top-level one
    override fun invoke(): Any? {
        return when (mode) {
            0 -> `ProfileScreenKt$ProfileScreen$7$2$1$1$1$1$4`.invokeAction(scope, value as b0_2<*>, host)
            else -> ProfileScreenKt.handleProfileAction(host, scope, value as x_2)
        }
    }
}
