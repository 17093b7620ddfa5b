/*
 * Packs many unrelated two-argument callbacks into one class: the constructor captures two values
 * and an integer selector, and each call to invoke casts the captured values and the call
 * arguments to the types its branch expects, then runs that branch. Most branches forward
 * everything to another function, adding a composer argument and the result of S0.t_2.R for a
 * fixed number. A few instead update captured holders or objects passed in. A selector paired with
 * captured values of the wrong types fails with a ClassCastException on the first call, so the two
 * must be chosen together. Invoke returns Unit except in kinds 5 and 22.
 */
package app.payment.flow

import Aa.J_2
import Aa.K0_2
import Aa.O_2
import Aa.w0_2
import Hc.x1_2
import K0.D1_2
import K0.E1_2
import K0.G1_2
import K0.p2_2
import K0.q2_2
import S0.W0_2
import S0.X0_2
import W5.B2_2
import W5.F3_2
import W5.c4_2
import W5.k4_2
import W5.t3_2
import X5.K5_2
import X5.M4_2
import X5.Q6_2
import com.alvarix.compose_collapsing_app_bar.MeasureKt
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import java.util.LinkedHashMap

/**
 * Two-argument callback that runs one of several bodies, chosen by [kind],
 * on the captured [first] and [second] values.
 */
class MultiLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Qd.d_2 {
    /**
     * Drops its leading integer, so callers passing four arguments get the same object the primary
     * constructor builds from the last three.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(ignored: Int, kind: Int, first: Any?, second: Any?) : this(kind, first, second)

    /**
     * Branches that read only p1 ignore p2, so for those kinds the second call argument can be
     * anything.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> K0_2.a(first as J_2, second as Ic.n_2, p1 as S0.n_2, S0.t_2.R(65))
            1 -> {
                val state = first as F0.e_2
                val nodes = second as B0.h_2
                val composer = p1 as S0.n_2
                val parameters = p2 as Int
                // T receives the low bit of parameters and whether its low two bits differ from 2;
                // for example 2 gives 0 and false, 3 gives 1 and true. When T returns false the
                // work is skipped and composer.W() runs instead.
                if ((composer as S0.s_2).T(parameters and 1, (parameters and 3) != 2)) {
                    val cmp = composer.f(state)
                    var data = composer.Q()
                    // The stored object from composer.Q() is rebuilt only when composer.f(state)
                    // returns true or Q returned the sentinel S0.m.a; otherwise the object stored
                    // by n0 on an earlier call is reused.
                    if (cmp || data === S0.m.a) {
                        data = S0.t_2.s(w0_2(0, state, F0.e_2::class.java, "data", "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, 5))
                        composer.n0(data)
                    }
                    // The current value of the stored W0_2 is read on every call, not only when
                    // the object is rebuilt.
                    D0.u_2.a(nodes, (data as W0_2).value as B0.d_2, composer, 0)
                } else {
                    composer.W()
                }
            }
            2 -> D0.u_2.a(first as B0.h_2, second as B0.d_2, p1 as S0.n_2, S0.t_2.R(1))
            3 -> {
                val items = first as D0.B_2
                val metrics = second as Drawable
                val parameters = p1 as S0.n_2
                val composed = S0.t_2.R(49)
                items.a(metrics, parameters, composed)
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val arr = first as Array<Gd.i_2?>
                val index = second as kotlin.jvm.internal.v_2
                // Writes p2 at the counter's current index and then advances it, so successive
                // calls fill consecutive slots; once the counter passes the array's end the next
                // call throws ArrayIndexOutOfBoundsException.
                arr[index.X++] = p2 as Gd.g_2
            }
            5 -> {
                val binding = first as Hc.g_2
                var summary = second as Map<*, *>?
                val visibleItems = p1 as List<*>
                var selection = p2 as Boolean?

                if (selection != binding.o) {
                    binding.o = selection
                } else {
                    selection = null
                }

                var merged = binding.d
                // When binding.f is set, merged is discarded and the widget list is built from
                // Dd.u_2.X and visibleItems instead.
                if (binding.f) {
                    merged = null
                }

                val selectedWidgets = Dd.m.T(if (merged != null) Dd.n_2.h(merged) else Dd.u_2.X, visibleItems)

                if (selection != null) {
                    if (selection) {
                        // A true selection keeps the summary argument, using Dd.v_2.X only when it
                        // is null.
                        if (summary == null) {
                            summary = Dd.v_2.X
                        }
                    } else {
                        // A false selection rebuilds the summary from binding.m_2: the key equal
                        // to Hc.y0_2.z0 keeps its own entry value, and every other key takes its
                        // string from binding.b, or "" when that is absent or null.
                        val values = binding.m_2
                        val mirroredValues = LinkedHashMap<Any?, Any?>(Dd.C_2.g(values.size))
                        for ((key, fallback) in values) {
                            val value = if (key == Hc.y0_2.z0) fallback as String else (binding.b[key] as String?) ?: ""
                            mirroredValues[key] = value
                        }
                        summary = mirroredValues
                    }
                    // Every widget receives the same summary, and each element must be an x1_2 or
                    // the cast throws.
                    for (widget in selectedWidgets) (widget as x1_2).j(summary)
                    return Unit
                }
                // Null tells the caller that the selection did not change and no widget was
                // updated.
                return null
            }
            6 -> {
                val permission = first as h1.t_2
                val nodes = second as a1.d_2
                val param = p1 as S0.n_2
                val composed = S0.t_2.R(49)
                F3_2.a(permission, nodes, param, composed)
            }
            7 -> {
                val appBar = first as J0.d0_2
                val coroutineScope = second as ce.y_2
                val sm = p1 as A0.a_2
                val localContext = p2 as Context
                val subjectTopLogTs = appBar.j()
                val mm = appBar.m()
                val nodeView = mm?.Y
                val layout = appBar.v
                // The Long packs two offsets: the high 32 bits hold the first and the low 32 bits
                // the second, so (5 shl 32) or 9 yields 5 and 9, each mapped through
                // originalToTransformed.
                val selectionRange = layout?.a?.let { packed ->
                    val layoutResult = appBar.b
                    val layoutLeft = layoutResult.originalToTransformed((packed shr 32).toInt())
                    val layoutRight = layoutResult.originalToTransformed((packed and 4294967295L).toInt())
                    R1.P(R1.G_2.b(layoutLeft, layoutRight))
                }
                val classification = appBar.i
                // Built once and invoked exactly once on every path below, so the relative order
                // of the other items depends on where that call falls.
                val managerActivation = D0.q_2(appBar, coroutineScope, localContext, 3)
                @Suppress("UNUSED_VARIABLE")
                val unusedLocal: X0_2 = J0.s_2.a
                // The classification path needs API 28 or higher, a view, a range and a J0.q_2
                // classification; otherwise only managerActivation runs, followed by z0.a_2.a when
                // the view and range both exist.
                if (Build.VERSION.SDK_INT >= 28 && nodeView != null && selectionRange != null && classification != null && classification is J0.q_2) {
                    val selection = selectionRange.a
                    val handle = classification.h
                    val model = classification.e
                    val buffer: TextClassification?
                    if (!model.e()) {
                        buffer = null
                    } else {
                        val value = classification.g.value as J0.P?
                        buffer = if (value != null && R1.P.b(selection, value.b) && nodeView == value.a) value.c else null
                        model.f(null)
                    }
                    if (buffer == null) managerActivation.invoke(sm) else {
                        // With actions, index 0 is added before managerActivation and indexes 1
                        // upward after it; three actions give 0 first, then 1 and 2. With none,
                        // index -1 is added only when there is an icon or label and also an intent
                        // or click listener.
                        if (buffer.actions.isNotEmpty()) {
                            sm.a.a(B0.i_2(handle, buffer, 0))
                        } else if ((buffer.icon != null || !TextUtils.isEmpty(buffer.label)) && (buffer.intent != null || buffer.onClickListener != null)) {
                            sm.a.a(B0.i_2(handle, buffer, -1))
                        }
                        managerActivation.invoke(sm)
                        val actions = buffer.actions
                        var aux = 0
                        val totalAuxes = actions.size
                        while (aux < totalAuxes) {
                            // A.e_2.z is called for every action, including index 0, which is
                            // skipped only for adding an item.
                            A.e_2.z(actions[aux])
                            val offset = aux
                            aux++
                            if (offset <= 0) continue
                            sm.a.a(B0.i_2(handle, buffer, offset))
                        }
                    }
                    // Runs after all items are added, whether or not a classification was found.
                    z0.a_2.a(sm, localContext, subjectTopLogTs, nodeView, selectionRange.a)
                } else {
                    managerActivation.invoke(sm)
                    if (nodeView != null && selectionRange != null) {
                        z0.a_2.a(sm, localContext, subjectTopLogTs, nodeView, selectionRange.a)
                    }
                }
            }
            8 -> {
                val n7 = first as Qd.d_2
                val n8 = second as Qd.d_2
                val n9 = p1 as S0.n_2
                val composed = S0.t_2.R(7)
                K0.i_2.a(n7, n8, n9, composed)
            }
            9 -> {
                val state = first as K0.v_2
                val lastPivot = second as kotlin.jvm.internal.u_2
                val xInt = p1 as Float
                val yInt = p2 as Float
                val min = xInt
                // p1 and p2 are written through s into state.a.g and state.a.h, and p1 is also
                // kept in the captured holder.
                state.a.g.s(min)
                val max = yInt
                state.a.h.s(max)
                lastPivot.X = xInt
            }
            10 -> {
                val state = first as q2_2
                val sa = second as a1.d_2
                val composer = p1 as S0.n_2
                val parameters = p2 as Int
                if ((composer as S0.s_2).T(parameters and 1, (parameters and 3) != 2)) {
                    p2_2.a(state.i, a1.e_2.d(905505767, K0.L_2(sa, 1), composer), composer, 48)
                } else {
                    composer.W()
                }
            }
            11 -> {
                val params = first as C8.a_2
                val content = second as Qd.d_2
                val composer = p1 as S0.n_2
                val parameters = p2 as Int
                if ((composer as S0.s_2).T(parameters and 1, (parameters and 3) != 2)) {
                    S0.t_2.a(E1_2.a.a(params), content, composer, 8)
                } else {
                    composer.W()
                }
            }
            12 -> {
                val nodes = first as a1.d_2
                val sm = second as D1_2
                val composer = p1 as S0.n_2
                val parameters = p2 as Int
                if ((composer as S0.s_2).T(parameters and 1, (parameters and 3) != 2)) {
                    nodes.invoke(sm, composer, 6)
                } else {
                    composer.W()
                }
            }
            13 -> {
                val fd = first as Qd.e_2
                val nodes = second as G1_2
                val sm = p1 as S0.n_2
                val parameters = p2 as Int
                if ((sm as S0.s_2).T(parameters and 1, (parameters and 3) != 2)) {
                    fd.invoke(nodes.a, sm, 0)
                } else {
                    sm.W()
                }
            }
            14 -> Ka.h_2.a(first as O_2, second as a1.d_2, p1 as S0.n_2, S0.t_2.R(49))
            15 -> {
                val lm = first as d2.l
                val bridge = second as a1.d_2
                val linker = p1 as S0.n_2
                val composed = S0.t_2.R(49)
                La.O_2.b(lm, bridge, linker, composed)
            }
            16 -> La.Z_2.d(first as La.a0_2, second as String, p1 as S0.n_2, S0.t_2.R(1))
            17 -> X5.j0_2.G(first as Oa.a_2, second as h1.t_2, p1 as S0.n_2, S0.t_2.R(1))
            @Suppress("UNCHECKED_CAST")
            18 -> M4_2.b(first as String, second as Function1<Any, Any>, p1 as S0.n_2, S0.t_2.R(1))
            19 -> {
                val screen = first as k4_2
                val distances = second as S0.N0_2
                val offsetEntry = p1 as Int
                // S0.i_2 goes to screen.k, any S0.H0_2 is ignored, S0.E0_2 and S0.w0_2 are first
                // passed with the index to S0.t_2.M and then handed to screen.f or e(), and
                // anything else is ignored.
                when (val value = p2) {
                    is S0.i_2 -> (screen.k as U0.e_2).b(value)
                    !is S0.H0_2 -> when (value) {
                        is S0.E0_2 -> {
                            S0.t_2.M(distances, offsetEntry, value)
                            screen.f(value)
                        }
                        is S0.w0_2 -> {
                            S0.t_2.M(distances, offsetEntry, value)
                            value.e()
                        }
                        else -> Unit
                    }
                }
            }
            20 -> K5_2.c(first as ba.c_2, second as Qd.a_2, p1 as S0.n_2, S0.t_2.R(1))
            21 -> Q6_2.d(first as Zb.w_2, second as h1.t_2, p1 as S0.n_2, S0.t_2.R(1))
            @Suppress("UNCHECKED_CAST")
            22 -> return MeasureKt.b(first as Qd.d_2, second as Function1<Int, Int>, p1 as E1.G0_2, p2 as d2.a_2)
            @Suppress("UNCHECKED_CAST")
            23 -> W5.x_2.a(first as J.i_2, second as Function1<Any, Any>, p1 as S0.n_2, S0.t_2.R(1))
            24 -> Dd.C_2.d(first as bb.i_2, second as h1.t_2, p1 as S0.n_2, S0.t_2.R(1))
            25 -> B2_2.a(first as String, second as Int?, p1 as S0.n_2, S0.t_2.R(1))
            26 -> t3_2.b(first as fc.o_2, second as h1.t_2, p1 as S0.n_2, S0.t_2.R(1))
            27 -> c4_2.e(first as ea.Q_2, second as h1.t_2, p1 as S0.n_2, S0.t_2.R(1))
            28 -> (first as k0.e_2).a(second as k0.c_2, p1 as S0.n_2, S0.t_2.R(1))
            else -> {
                // Every kind not listed above, negative values included, lands here: both floats
                // go to value.a and p1 is kept in the captured holder.
                val value = first as l0.q_2
                val oldAngle = second as kotlin.jvm.internal.u_2
                val radius = p1 as Float
                value.a(radius, p2 as Float)
                oldAngle.X = radius
            }
        }
        return Unit
    }
}
