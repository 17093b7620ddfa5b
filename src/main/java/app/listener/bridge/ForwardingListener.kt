/*
 * Adapts a DelegatingLambda to the b_2 interface. Every kind forwards a(o) to delegate.invoke, and
 * functionDelegate always returns delegate, so kind has no effect on behaviour. Equality and
 * hashing also follow delegate, so two adapters wrapping equal delegates compare equal.
 */
package app.listener.bridge

import app.font2.DelegatingLambda
import h.b_2
import kotlin.jvm.internal.FunctionAdapter

class ForwardingListener(val delegate: DelegatingLambda, val kind: Int
) : b_2<Any?>, FunctionAdapter {
    override fun a(o: Any?) {
        when (kind) {
            0 -> delegate.invoke(o)
            1 -> delegate.invoke(o)
            2 -> delegate.invoke(o)
            3 -> delegate.invoke(o)
            4 -> delegate.invoke(o)
            5 -> delegate.invoke(o)
            6 -> delegate.invoke(o)
            7 -> delegate.invoke(o)
            else -> delegate.invoke(o)
        }
    }

    override val functionDelegate: Function<*>
        get() = when (kind) {
            0 -> delegate
            1 -> delegate
            2 -> delegate
            3 -> delegate
            4 -> delegate
            5 -> delegate
            6 -> delegate
            7 -> delegate
            else -> delegate
        }

    override fun equals(other: Any?): Boolean = when (kind) {
        0 -> matches(other)
        1 -> matches(other)
        2 -> matches(other)
        3 -> matches(other)
        4 -> matches(other)
        5 -> matches(other)
        6 -> matches(other)
        7 -> matches(other)
        else -> matches(other)
    }

    /**
     * Uses only delegate's hash, which keeps it consistent with matches, since that compares
     * delegates alone.
     */
    override fun hashCode(): Int = when (kind) {
        0 -> delegate.hashCode()
        1 -> delegate.hashCode()
        2 -> delegate.hashCode()
        3 -> delegate.hashCode()
        4 -> delegate.hashCode()
        5 -> delegate.hashCode()
        6 -> delegate.hashCode()
        7 -> delegate.hashCode()
        else -> delegate.hashCode()
    }

    /**
     * Any other object that is both a b_2 and a FunctionAdapter matches when its functionDelegate
     * equals delegate; neither side's kind is compared.
     */
    private fun matches(other: Any?): Boolean {
        if (other !is b_2<*> || other !is FunctionAdapter) return false
        return delegate == other.functionDelegate
    }
}
