/*
 * Passes modifier and 12 * scale through C0_2.h into c_2.h, reached either directly or through the
 * e_2 invoke, which casts and forwards.
 */
package com.alvarix.ui.track_order

import Cd.E_2
import Qd.e_2
import S0.n_2
import S0.s_2
import h1.t_2
import p0.C0_2
import p0.c_2
import r0.b_2

internal class SpacerLambda(
    private val modifier: t_2,
    private val scale: Float
) : e_2 {

    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any {
        invoke(o1 as b_2, o2 as n_2, (o3 as Number).toInt())
        return E_2.a
    }

    operator fun invoke(item: b_2, composer: n_2, i: Int) {
        // True only with bit 16 set and bit 1 clear: i = 16 may skip, while i = 17 always draws.
        if ((i and 0x11) == 16) {
            val s = composer as s_2
            if (s.F()) {
                s.W()
                return
            }
        }

        c_2.h(composer, C0_2.h(modifier, 12 * scale))
    }
}
