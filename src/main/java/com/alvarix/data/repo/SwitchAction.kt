/*
 * Packs many unrelated zero-argument actions into one Function0: the codeNumber fixed at
 * construction picks a branch of invoke, and target is cast to the type that branch expects. If
 * codeNumber and target are paired wrongly, the call fails at the cast. Branches that only act
 * return Unit, while the others return what they compute, which may be null. Nothing is cached, so
 * every invoke repeats its branch's work.
 */
package com.alvarix.data.repo

import Aa.k0_2
import D.f0_2
import G1.l
import J0.n_2
import J4.T_2
import Kb.G1_2
import Kb.H1_2
import Kb.I1
import Kb.J1
import Kb.K1_2
import Kb.k_2
import L.g_2
import W5.y2_2
import X5.c0_2
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.d0_2
import ce.A_2
import ce.y_2
import com.alvarix.service.SocketIoForegroundService
import com.google.android.material.progressindicator.CircularProgressIndicator
import d.r_2
import d.t_2
import dc.G_2
import dc.u1_2
import e1.h_2
import ea.L_2
import f1.u_2
import fc.q_2
import h0.Z_2
import h0.d_2
import app.compose.foundation.C0_2
import app.compose.foundation.h0_2
import app.compose.foundation.j_2
import app.compose.foundation.r0_2
import app.compose.foundation.s_2
import app.delay.B0_2
import qe.O_2
import r0.p_2
import r0.x_2
import t0.C_2

// Runs one of several small actions, chosen by codeNumber, on the captured target.
class SwitchAction(
    val codeNumber: Int,
    val target: Any?
) : Function0<Any?> {
    override fun invoke(): Any? = when (codeNumber) {
        // Branches 0 to 2 pass the target as the only argument to a function and return its result
        // unchanged.
        0 -> UserManagementRepo.orderHistoryPagingSource(target as UserManagementRepo)
        1 -> SocketIoForegroundService.handleStopRequest(target as SocketIoForegroundService)
        2 -> r_2(target as t_2)
        3 -> {
            (target as k0_2).invoke()
            Unit
        }

        4 -> {
            (target as G_2).b(u1_2.a)
            Unit
        }

        5 -> {
            val holder = target as e1.a_2
            val saver = holder.X
            // A null h0 throws IllegalArgumentException before the saver is called.
            val value = holder.h0 ?: throw IllegalArgumentException("Value should be initialized")
            saver.g(holder, value)
        }

        6 -> {
            val registry = (target as h_2).Z
            // saved stays null when there is no registry or the filled bundle is empty, so callers
            // get null rather than an empty Bundle.
            var saved: Bundle? = null
            if (registry != null) {
                val bundle = g_2.a()
                registry.c(bundle)
                if (!bundle.isEmpty) {
                    saved = bundle
                }
            }
            saved
        }

        7 -> {
            val model = target as L_2
            A_2.w(d0_2.i(model), null, null, n_2(model, null, 8), 3)
            Unit
        }

        8 -> {
            val observer = target as u_2
            // The whole pass repeats while observer.c() reports true after the flag is cleared, so
            // changes that arrive during a pass get another pass.
            do {
                synchronized(observer.g) {
                    // The flag is read and set under the lock on g, and synchronized is reentrant,
                    // so a nested invoke on the same thread sees c as true and skips the body.
                    if (!observer.c) {
                        observer.c = true
                        try {
                            val vector = observer.f
                            val scopes = vector.X
                            val size = vector.Z
                            for (index in 0 until size) {
                                val scope = scopes[index] as f1.t_2
                                val changed = scope.g
                                val onChanged = scope.a
                                val elements = changed.b
                                val metadata = changed.a
                                // Walks the metadata words and hands every occupied slot to onChanged.
                                val lastIndex = metadata.size - 2
                                if (lastIndex >= 0) {
                                    var i = 0
                                    while (true) {
                                        var slot = metadata[i]
                                        // A word for which this expression equals the mask exactly
                                        // is skipped whole, and onChanged is not called for it.
                                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                            // For i below lastIndex, i - lastIndex is negative, so
                                            // its inverse is non-negative, ushr 31 gives 0 and
                                            // count is 8. At i == lastIndex, the inverse of 0 is
                                            // -1, ushr 31 gives 1 and count is 7.
                                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                                            for (j in 0 until count) {
                                                // The low byte is tested and then shifted away, so
                                                // byte j of word i maps to element i * 8 + j.
                                                if ((slot and 0xffL) < 0x80L) {
                                                    onChanged.invoke(elements[(i shl 3) + j])
                                                }
                                                slot = slot shr 8
                                            }
                                            // count is below 8 only on the last word, so this ends
                                            // the scan there.
                                            if (count != 8) {
                                                break
                                            }
                                        }
                                        // This also ends the scan when the last word was skipped
                                        // by the mask test.
                                        if (i == lastIndex) {
                                            break
                                        }
                                        i++
                                    }
                                }
                                // Runs once per scope after its scan, even when nothing was handed
                                // to onChanged.
                                changed.b()
                            }
                        } finally {
                            // Resetting in finally keeps later passes from being locked out if
                            // onChanged throws.
                            observer.c = false
                        }
                    }
                }
            } while (observer.c())
            Unit
        }

        9 -> {
            (target as fc.e_2).a(fc.t_2.a)
            Unit
        }

        10 -> {
            val state = (target as fc.r_2)
            // An empty list gives false. Otherwise every entry must pass the rule for its kind, so
            // a single I1 or J1 entry makes the result false, and an unmatched kind throws
            // NoWhenBranchMatchedException.
            !state.a.isEmpty() && state.a.all { item ->
                val entry = item as k_2
                when (val kind = entry.c) {
                    is G1_2 -> !entry.b.b()
                    is H1_2 -> kind.a is bb.H1_2
                    is I1, is J1, K1_2.a -> false
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }

        11 -> {
            (target as q_2).k.invoke()
            Unit
        }

        12 -> d_2.p((target as y_2).coroutineContext)
        13 -> {
            val state = target as Z_2
            val player = state.f
            // With no player, g is set to 0; otherwise it is set to the player's number value as a
            // Long.
            state.g = if (player != null) (player.l_2.value as Number).toLong() else 0L
            Unit
        }

        14 -> {
            val node = target as j0.k0_2
            val scroll = node.u0
            // A float is produced only when scroll.p() is strictly greater than v0.p(); equal
            // values give null.
            if (scroll.p() > node.v0.p()) {
                node.A0.value as h0_2
                (node.L0() + scroll.p()).toFloat()
            } else {
                null
            }
        }

        15 -> {
            val node = target as C0_2
            // When no bounds are found, E0 and F0 are both set to null.
            val bounds = l.h(node, r0_2.a) as j0.k_2?
            node.E0 = bounds
            node.F0 = if (bounds != null) j_2(bounds.a, bounds.b, bounds.c, bounds.d) else null
            Unit
        }

        16 -> ee.l.a((target as ee.i_2).c()) as B0_2?
        17 -> {
            val serializer = target as me.d_2
            // A new descriptor with no type parameters is built on every invoke and then wrapped
            // together with serializer.a.
            val descriptor = c0_2.b(
                "kotlinx.serialization.Polymorphic",
                oe.c_2.b,
                arrayOf<oe.g_2>(),
                s_2(9, serializer)
            )
            oe.b_2(descriptor, serializer.a)
        }

        18 -> {
            val descriptor = target as oe.h_2
            O_2.f(descriptor, descriptor.k)
        }

        19 -> ((target as x_2).c() as p_2).n
        20 -> {
            val node = (target as C_2).j
            // When j is null, nothing is called.
            if (node != null) {
                l.k(node)
            }
            Unit
        }

        21 -> {
            val owner = target as t3.f_2
            owner.lifecycle.a(t3.a_2(owner, 0))
            Unit
        }

        // Returns the target itself; null passes through because the cast is nullable.
        22 -> target as n1.c_2?
        23 -> when (val value = (target as vb.e_2).b.b.X.value as Sb.s_2?) {
            is Sb.f_2 -> Kb.z_2(value)
            is Sb.d_2 -> Kb.y_2(value)
            is Sb.n_2 -> Kb.A_2(value)
            else -> null
        }

        24 -> {
            val view = (target as vc.q_2).layoutInflater.inflate(2131493015, null, false)
            // The view is inflated with no parent. If the child with the given id is missing, the
            // thrown NullPointerException names its resource.
            val indicator = y2_2.c(view, 2131296803) as CircularProgressIndicator?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131296803)
                )
            lc.c_2(view as FrameLayout, indicator)
        }

        25 -> {
            val toggle = target as w0.h_2
            // S0 receives the opposite of R0, but R0 itself is not changed here.
            toggle.S0.invoke(!toggle.R0)
            Unit
        }

        26 -> {
            val source = target as wa.d_2
            val factory = source.e
            val environment = source.a
            val builder = T_2(5)
            builder.g(environment.X)
            val options = m6.t_2(builder)
            wa.b_2(m6.p_2(factory.a, m6.u_2.a, options, x5.e_2.c))
        }

        27 -> {
            ((target as f0_2).l0_3 as Nb.a_2).n("us_bank_account")
            Unit
        }

        // Returns the target as a nullable String. Any codeNumber outside 0 to 28 falls through to
        // the final branch.
        28 -> target as String?
        else -> {
            ((target as xb.e_2).f.get() as xb.r_2).a(xb.l.b)
            Unit
        }
    }
}
