/*
 * Supplies one of eight dependencies on each get() call, chosen by kind, from the captured first
 * value and the second provider. Every kind except 6 calls second.get(); kind 6 reads a stored
 * instance instead. Nothing is cached, so each get() repeats these lookups and constructs a new
 * object where the branch calls a constructor.
 */
package app.payment.flow

import Aa.A0_2
import Aa.L0
import Kb.q1_2
import com.stripe.android.link.LinkActivityContract
import com.stripe.android.link.NativeLinkActivityContract
import com.stripe.android.link.WebLinkActivityContract

/**
 * Provider that builds one of several dependencies, chosen by [kind],
 * from the captured [first] value and the [second] provider.
 */
class SwitchProvider(
    @JvmField val first: Any?,
    @JvmField val second: nd.i_2,
    @JvmField val kind: Int,
) : nd.d_2 {
    /**
     * Takes the two providers in reverse order: the second argument becomes first and the first
     * becomes second.
     */
    constructor(second: nd.d_2, first: nd.d_2, kind: Int) : this(first as Any?, second, kind)

    override fun get(): Any? = when (kind) {
        0 -> {
            val n = second.get() as NativeLinkActivityContract
            // Pairs the native contract from second with the web contract from first and a new
            // Xa.f_2.
            val web = (first as A0_2).get() as WebLinkActivityContract

            val r = Xa.f_2()
            LinkActivityContract(n, web, r)
        }
        1 -> {
            val injectedParams = nd.c_2.a(first as nd.b_2)
            val m = second.get() as yb.a_2
            Db.g_2(3, injectedParams, m)
        }
        2 -> {
            @Suppress("UNUSED_VARIABLE")
            val connectionManager = second.get() as P9.k_2
            (first as D9.v_2).get()
            P9.d_2()
        }
        3 -> {
            @Suppress("UNUSED_VARIABLE")
            val module = first as Xa.f_2
            val reporter = second.get() as Mb.c_2
            reporter
        }
        4 -> {
            @Suppress("UNUSED_VARIABLE")
            val module = first as o8.a_2
            val starterArgs = second.get() as q1_2
            starterArgs.h0
        }
        5 -> {
            @Suppress("UNUSED_VARIABLE")
            val module = first as Xa.f_2
            val enabled = second.get() as Boolean
            // Maps the Boolean to one of two constants: true gives S9.e_2.a, false gives S9.e_2.b.
            if (enabled) S9.e_2.a else S9.e_2.b
        }
        6 -> {
            // Second must be an nd.e_2 here, since its field a is read directly instead of calling
            // get().
            val instance = (second as nd.e_2).a as qb.F_2
            val dependency = (first as L0).get() as S9.d_2
            X8.c_2(instance, dependency)
        }
        else -> {
            // Any unlisted kind applies the factory resolved from first to the coroutine scope
            // from second.
            val factory = (first as Ba.H_2).get() as hb.O_2
            val coroutineScope = second.get() as ce.y_2
            factory.a(coroutineScope)
        }
    }
}
