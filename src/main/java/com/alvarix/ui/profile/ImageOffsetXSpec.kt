package com.alvarix.ui.profile

import S0.n_2
import S0.s_2
import h0.d_2
import h0.m0_2
import h0.x_2
import h0.y_2
import Qd.e_2

/**
 * Returns the same 600 ms spec whatever segment is passed.
 */
internal object ImageOffsetXSpec : e_2<m0_2<*>, n_2, Int, y_2<*>> {
    override fun invoke(segment: m0_2<*>, composer: n_2, changed: Int): y_2<*> {
        // Throws ClassCastException if the composer is not an s_2.
        val composerImpl = composer as s_2
        // The 600 ms tween is built inside its own composer group
        composerImpl.c0(-1357648566)
        val spec = d_2.u(durationMillis = 600, easing = x_2.a)
        composerImpl.p(false)
        return spec
    }
}
