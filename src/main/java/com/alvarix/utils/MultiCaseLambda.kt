/*
 * A single-argument function whose integer caseIndex, fixed at construction, picks one of many
 * unrelated behaviours in invoke. Each branch casts its argument and then returns a computed
 * value, Unit or the argument itself. Case 21 creates a case-22 instance and passes it on, so
 * instances can feed one another. An index outside 0 to 28 falls to the else branch.
 */
package com.alvarix.utils

import Dd.k_2
import Kb.O_2
import Kb.Q_2
import O1.A_2
import O1.v_2
import O1.x_2
import O1.z_2
import Tb.n_2
import Tb.r_2
import Tb.p_2
import X5.S4_2
import cc.a0_2
import cc.h0_2
import dc.B0_2
import dc.G1_2
import dc.Q0_2
import ea.S_2
import eb.Y_2
import f1.j_2
import f1.u_2
import fc.F_2
import fe.b0_2
import g0.s_2
import h0.Z_2
import h0.t0_2

/**
 * Function object whose behaviour is selected by [caseIndex].
 */
class MultiCaseLambda(val caseIndex: Int) : (Any?) -> Any? {

    /**
     * The Y_2 argument is discarded, and the instance always behaves as case 14, which only casts
     * its argument and returns Unit.
     */
    constructor(y: Y_2) : this(14)

    override fun invoke(p: Any?): Any? {
        // A value of the wrong type makes that branch's cast throw; it never falls through to
        // another branch.
        when (caseIndex) {
            0 -> return CardTextAnalyzer.capitalizeWord(p as String)
            1 -> { p as String; return Unit }
            2 -> { val r = p as r_2; return r is n_2 }
            3 -> { val receiver = p as A_2; x_2.e(receiver, 1); return Unit }
            4 -> { p as dc.a_2; return Unit }
            5 -> { val receiver = p as A_2; val key: z_2 = v_2.o; receiver.c(key, Unit); return Unit }
            6 -> { p as s_2; return Q0_2.a }
            7 -> { val intVal = p as Int; intVal; return p }
            8 -> {
                val entity = p as Q_2
                val prof = (entity as? O_2)?.c?.X
                // The array holds entity.a() and prof, and prof is null unless entity is an O_2
                // with non-null c; whatever k_2.t returns for it is joined with "-" between
                // elements.
                return k_2.t(arrayOf(entity.a(), prof)).joinToString("-")
            }
            9 -> { val dc = p as G1_2; return dc.b }
            10 -> { val map = p as Map<*, *>; return e1.c_2(map) }
            11 -> return p
            12 -> { val nodes = p as List<*>; return Dd.m.M(nodes) as S_2 }
            13 -> { p as Cd.p_2; return Unit }
            14 -> { p as Cd.p_2; return Unit }
            15 -> {
                // Passes the value to every registered observer while holding the lock
                synchronized(f1.l.c) {
                    val snapshot = f1.l.i as List<*>
                    var i = 0
                    val size = snapshot.size
                    // The size is read once before the loop, so the walk covers the elements
                    // present when it starts, and each element must cast to a one-argument
                    // function.
                    while (i < size) {
                        (snapshot[i] as (Any?) -> Any?).invoke(p)
                        i++
                    }
                }
                return Unit
            }
            16 -> {
                p as j_2
                f1.l.a
                return Unit
            }
            17 -> {
                val hdr = p as h0_2?
                val h = a0_2.HEADER
                // This is true only for a non-null header where b(HEADER) or a(HEADER) is
                // non-null, so a null argument gives false.
                return hdr != null && !(hdr.b(h) == null && hdr.a(h) == null)
            }
            18 -> { val screen = p as r_2; return screen is p_2 }
            19 -> { val search = p as F_2; return search.f }
            20 -> { val query = p as F3.a_2; return Unit }
            // screen.q() is handed to S4_2.g together with a case-22 instance, which is true only
            // for a non-null B0_2 whose c is set.
            21 -> { val screen = p as r_2; return S4_2.g(screen.q(), MultiCaseLambda(22)) }
            22 -> { val ring = p as B0_2?; return ring != null && ring.c }
            23 -> { val callback = p as b0_2; return callback }
            24 -> { val rowDescription = p as h0.i_2; return Unit }
            25 -> {
                val state = p as Z_2
                val previousTime = state.g
                ((t0_2.b as Lazy<*>).value as u_2).d(state, t0_2.a, state.h)
                val currentTime = state.g
                // Only react when the time value was changed by the update above
                if (previousTime != currentTime) {
                    val running = state.o
                    if (running != null) {
                        // If a is past the new time, M() is called; otherwise g moves to the time,
                        // and h is recomputed only while b is null. Example: e.a(0) = 0.25 and
                        // time 1000 gives 750.0 for Sd.a_2.g.
                        if (running.a > currentTime) {
                            state.M()
                        } else {
                            running.g = currentTime
                            if (running.b == null) {
                                running.h = Sd.a_2.g((1.0 - running.e.a(0)) * state.g)
                            }
                        }
                    } else if (currentTime != 0L) {
                        state.P()
                    }
                }

                return Unit
            }
            26 -> { val fn = p as Function0<*>; fn.invoke(); return Unit }
            // Cases 27 and 28 wrap a Float in h0.l, converting an Int first, and the else branch
            // reads field a back with toInt().
            27 -> { val f = p as Float; return h0.l(f) }
            28 -> {
                val prev = p as Int
                return h0.l(prev.toFloat())
            }
            else -> return (p as h0.l).a.toInt()
        }
    }
}
