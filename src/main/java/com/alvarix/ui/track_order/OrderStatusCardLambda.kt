package com.alvarix.ui.track_order

import Cd.E_2
import Qd.e_2
import S0.b0_2
import S0.n_2
import S0.s_2
import W5.E4_2
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonWidgetKt
import com.alvarix.ui.theme.ColorKt
import com.alvarix.ui.theme.TypeKt
import h1.t_2
import o.D_2
import p0.C0_2
import p0.u_2
import p0.w_2
import p0.x0_2

internal class OrderStatusCardLambda(
    private val modifier: t_2,
    private val scale: Float,
    private val gifEnabledLoader: L3.g_2,
    private val checkOrderLate: Boolean,
    private val preparationTimeDelegate: b0_2,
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

        val outerPaddingModifier = p0.c_2.D(modifier, 16 * scale)
        val rowAlignment = h1.c_2.o0
        // Unlike the detail card, the column policy here passes 6 where that card passes 0.
        val rowPolicy = x0_2.a(p0.h_2.a, rowAlignment, composer, 48)
        val s = composer as s_2

        // Emit the row layout node
        val rowHash = s.T.hashCode()
        val rowLocals = s.l()
        val rowModifier = h1.a_2.c(composer, outerPaddingModifier)
        val nodeConstructor = G1.g_2.b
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
        val columnPolicy = u_2.a(p0.h_2.e, h1.c_2.q0, composer, 6)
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

        // ETD or ETA Text
        s.c0(1909914825)
        // The label only appears once a preparation time exists; an empty time shows no label.
        if (CommonWidgetKt.toNonNullString(TrackOrderKt.`TrackOrderScreen$lambda$20`(preparationTimeDelegate)) != "") {
            val fontSizeSp = W5.j_2.d(16)
            W5.j_2.a(fontSizeSp)
            val fontSize = c6.b_2.c(scale, fontSizeSp, fontSizeSp and 0xff00000000L)
            // Only delivery orders can show "Running Late"; every other order type gets the
            // collection label whatever checkOrderLate is.
            val text = if (Zd.v_2.f(TrackOrderKt.`TrackOrderScreen$lambda$17`(orderDetailDelegate).order_type, "delivery", true)) {
                if (checkOrderLate) "Running Late" else "Estimated Delivery Time"
            } else {
                "Estimated Collection Time"
            }
            val white = ColorKt.getWhite()
            val montserratMediumFont = TypeKt.getMontserratMediumFont()

            CommonWidgetKt.CommonTextViewSize16_uDaE0_U(
                null, text, fontSize, V1.s_2(500), white, montserratMediumFont, 5,
                null, composer, 224256, 129
            )
        }
        s.p(false)

        // Preparation Time Text
        val text = if (CommonWidgetKt.toNonNullString(TrackOrderKt.`TrackOrderScreen$lambda$20`(preparationTimeDelegate)) == "") {
            "Waiting for restaurant to accept order"
        } else {
            TrackOrderKt.`TrackOrderScreen$lambda$20`(preparationTimeDelegate)
        }
        val montserratBoldFont = TypeKt.getMontserratBoldFont()
        val white = ColorKt.getWhite()
        val fontSizeSp = W5.j_2.d(18)
        W5.j_2.a(fontSizeSp)
        val fontSize = c6.b_2.c(scale, fontSizeSp, fontSizeSp and 0xff00000000L)
        // Top padding is 10 * scale while waiting and 20 * scale once a time is shown; scale 1.5
        // gives 15 or 30.
        CommonWidgetKt.CommonTextViewSize16_uDaE0_U(
            p0.c_2.H(
                modifier,
                0.0f,
                (if (CommonWidgetKt.toNonNullString(TrackOrderKt.`TrackOrderScreen$lambda$20`(preparationTimeDelegate)) == "") 10 else 20).toFloat() * scale,
                0.0f,
                0.0f,
                13
            ),
            text, fontSize, null, white, montserratBoldFont, 5, null, composer, 221184, 136
        )

        // Add vertical spacer
        p0.c_2.h(
            composer,
            p0.c_2.D(
                modifier,
                (if (CommonWidgetKt.toNonNullString(TrackOrderKt.`TrackOrderScreen$lambda$20`(preparationTimeDelegate)) == "") 5 else 0).toFloat() * scale
            )
        )
        // Matches the s.g0() call for the column; the GIF is then emitted into the row beside it.
        s.p(true)

        // GIF
        val gifTimer = R.drawable.gif_timer
        // GIF size is 50 * scale; scale 1.2 gives 60.
        val gifModifier = C0_2.p(modifier, 50 * scale)
        E4_2.a(gifTimer, "", gifEnabledLoader, gifModifier, null, null, null, null, 0.0f, null, 0, composer, 48, 0, 2032)
        // Matches the s.g0() call for the outer row.
        s.p(true)
    }
}
