/*
 * Ignores its argument and returns null for every input.
 */
package com.alvarix.ui.my_addresses

import kotlin.jvm.functions.Function1

object NullKeyFunction : Function1<Any?, Nothing?> {
    override fun invoke(idx: Any?): Nothing? {
        return null
    }
}
