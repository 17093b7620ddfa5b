package com.alvarix.ui.track_order

import Cd.E_2
import Qd.e_2
import S0.b0_2
import S0.n_2
import S0.s_2
import com.alvarix.ui.common_widget.CommonWidgetKt
import com.alvarix.ui.theme.ColorKt
import com.alvarix.ui.theme.TypeKt
import h1.t_2
import o.D_2
import p0.u_2
import p0.w_2
import p0.x0_2

internal class OrderDetailCardLambda(
    private val modifier: t_2,
    private val scale: Float,
    private val orderDetailDelegate: b0_2
) : e_2 {

    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any {
        invoke(o1 as w_2, o2 as n_2, (o3 as Number).toInt())
        return E_2.a
    }

    operator fun invoke(card: w_2, composer: n_2, i1: Int) {
        if ((i1 and 0x11) == 16) {
            val s = composer as s_2
            if (s.F()) {
                s.W()
                return
            }
        }

        // Padding is 16 * scale on the outer row; scale 1.25 gives 20.
        val outerPaddingModifier = p0.c_2.D(modifier, 16 * scale)
        val rowAlignment = h1.c_2.o0
        val rowPolicy = x0_2.a(p0.h_2.a, rowAlignment, composer, 48)
        val s = composer as s_2

        // Emit the row layout node
        val rowHash = s.T.hashCode()
        val rowLocals = s.l()
        val rowModifier = h1.a_2.c(composer, outerPaddingModifier)
        val nodeConstructor = G1.g_2.b
        // The row node is set up in a fixed order: measure policy, locals, hash, the late step,
        // then the modifier. The column below repeats that order.
        s.g0()
        if (s.S) {
            s.k(nodeConstructor)
        } else {
            s.q0()
        }
        val setMeasurePolicy = G1.g_2.g
        S0.t_2.N(setMeasurePolicy, composer, rowPolicy)
        val setLocals = G1.g_2.f
        S0.t_2.N(setLocals, composer, rowLocals)
        val setHash = G1.g_2.j
        S0.t_2.z(composer, rowHash, setHash)
        val applyModifierLate = G1.g_2.k
        S0.t_2.J(composer, applyModifierLate)
        val setModifier = G1.g_2.d
        S0.t_2.N(setModifier, composer, rowModifier)

        val horizontalPaddingModifier = p0.c_2.F(modifier, 8 * scale, 0.0f, 2)
        // Weight must stay above zero; a weight of zero or less would reach the error call.
        if (!(1.0f > 0.0)) {
            q0.a_2.a("invalid weight; must be greater than zero")
        }
        val weightedModifier = D_2.f(1.0f, horizontalPaddingModifier, true)

        // Emit the column layout node
        val columnPolicy = u_2.a(p0.h_2.c, h1.c_2.q0, composer, 0)
        val columnHash = s.T.hashCode()
        val columnLocals = s.l()
        val columnModifier = h1.a_2.c(composer, weightedModifier)
        s.g0()
        if (s.S) {
            s.k(nodeConstructor)
        } else {
            s.q0()
        }
        S0.t_2.N(setMeasurePolicy, composer, columnPolicy)
        S0.t_2.N(setLocals, composer, columnLocals)
        c6.b_2.w(columnHash, composer, setHash, composer, applyModifierLate)
        S0.t_2.N(setModifier, composer, columnModifier)

        // Failed Reason Text
        val text = D_2.j(
            "Order Rejected Due to ",
            CommonWidgetKt.toNonNullString(TrackOrderKt.`TrackOrderScreen$lambda$17`(orderDetailDelegate).failed_reason)
        )
        val gilroySemiFont = TypeKt.getGilroySemiFont()
        val white = ColorKt.getWhite()
        val fontSizeSp = W5.j_2.d(18)
        W5.j_2.a(fontSizeSp)
        // Same mask as the other text sizes: only bits 32–39 of the 18 sp value are kept.
        val fontSize = c6.b_2.c(scale, fontSizeSp, 0xff00000000L and fontSizeSp)
        CommonWidgetKt.CommonTextViewSize16_uDaE0_U(
            p0.c_2.F(modifier, 0.0f, 15 * scale, 1), text, fontSize, null, white, gilroySemiFont,
            5, null, composer, 221184, 136
        )
        // These two calls match the two s.g0() calls above, column first and then row; removing
        // either leaves them unbalanced.
        s.p(true)
        s.p(true)
    }
}
