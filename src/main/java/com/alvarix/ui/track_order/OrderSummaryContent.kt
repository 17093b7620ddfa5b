package com.alvarix.ui.track_order

import Cd.E_2
import G1.f_2
import Qd.e_2
import S0.b0_2
import S0.n_2
import S0.r0_2
import S0.s_2
import com.alvarix.model.HistoryCart
import com.alvarix.ui.common_widget.CommonTextViewSize14_ttmItjg
import com.alvarix.ui.common_widget.CommonTextViewSize16_uDaE0_U
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.theme.Grey
import com.alvarix.ui.theme.MontserratMediumFont
import com.alvarix.ui.theme.MontserratRegularFont
import com.alvarix.utils.format
import g0.J_2
import h1.t_2
import app.compose.foundation.o_2
import app.compose.foundation.w_2
import p0.C0_2
import p0.u_2
import p0.v_2
import p0.x0_2
import p0.y0_2

internal class OrderSummaryContent(
    val modifier: t_2,
    val scale: Float,
    val orderDetailDelegate: b0_2,
    val currency: String,
) : e_2 {

    override fun invoke(o: Any?, o2: Any?, o3: Any?): Any? {
        invoke(o as J_2, o2 as n_2, (o3 as Number).toInt())
        return E_2.a
    }

    fun invoke(
        animatedVisibilityScope: J_2,
        composer: n_2,
        changed: Int
    ) {
        // The only non-zero value passed is 20 * scale, so this spacing grows with scale, e.g. 30
        // at scale 1.5.
        val paddedModifier: t_2 = p0.c_2.H(modifier, 0.0f, 20 * scale, 0.0f, 0.0f, 13)
        val scale = this.scale
        val modifier = this.modifier
        val orderDetail = orderDetailDelegate
        val currency = this.currency

        // Column holding the basket items, price rows and the points message
        val columnPolicy: v_2 = u_2.a(p0.h_2.c, h1.c_2.q0, composer, 0)
        val composerImpl = composer as s_2
        val keyHash = composerImpl.T.hashCode()
        val localMap: r0_2 = composerImpl.l()
        val columnModifier: t_2 = h1.a_2.c(composer, paddedModifier)
        val nodeFactory: f_2 = G1.g_2.b
        val applier: J9.h_2 = composerImpl.a
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.q0()
        }
        S0.t_2.N(G1.g_2.g, composer, columnPolicy)
        S0.t_2.N(G1.g_2.f, composer, localMap)
        S0.t_2.z(composer, keyHash, G1.g_2.j)
        S0.t_2.J(composer, G1.g_2.k)
        S0.t_2.N(G1.g_2.d, composer, columnModifier)

        val cart_view: ArrayList<HistoryCart>? = trackOrderScreenLambda17(orderDetail).cart_view
        // This c0 and the p(false) after the loop both run whether or not cart_view is null, so
        // they must stay outside the if. A null or empty cart_view draws no basket items.
        composerImpl.c0(-424917961)
        if (cart_view != null) {
            val size = cart_view.size
            for (index in 0 until size) {
                OrderBasketItemNew(scale, null, cart_view[index], composer, 0, 2)
            }
        }
        composerImpl.p(false)
        PriceRowItem(null, scale, trackOrderScreenLambda17(orderDetail), composer, 0, 1)
        // The points message is only added when order_point is above zero. At zero or below,
        // nothing is drawn between this c0 and its p(false).
        composerImpl.c0(-424901526)
        if (trackOrderScreenLambda17(orderDetail).order_point > 0.0f) {
            val pointsText =
                if (Zd.v_2.f(trackOrderScreenLambda17(orderDetail).status, "delivered", true)) {
                    Q8.j_2.j(
                        "You've earned ",
                        trackOrderScreenLambda17(orderDetail).order_point.format(), " points"
                    )
                } else {
                    Q8.j_2.j(
                        "You will earn ",
                        trackOrderScreenLambda17(orderDetail).order_point.format(), " points"
                    )
                }
            val fullWidthModifier: t_2 = C0_2.f(modifier, 1.0f)
            val fontWeight = V1.s_2(500)
            val montserratMediumFont: V1.i_2 = MontserratMediumFont
            val fontSizeUnits = W5.j_2.d(14)
            W5.j_2.a(fontSizeUnits)
            CommonTextViewSize16_uDaE0_U(
                fullWidthModifier, pointsText,
                c6.b_2.c(scale, fontSizeUnits, fontSizeUnits and 0xff00000000L), fontWeight, 0L,
                montserratMediumFont, 3, null, composer, 199680, 144
            )
        }
        composerImpl.p(false)

        // Bordered row with the paid amount and the payment method
        val verticalPadding = 15 * scale
        // verticalPadding is applied twice, once on the modifier before the border and once after
        // it. At scale 1 that gives 15 on each side of a 1-wide border with a 30 corner shape.
        val rowOuterModifier: t_2 = p0.c_2.F(modifier, 0.0f, verticalPadding, 1)
        val border: w_2 = o_2.a(1 * scale, Grey)
        val shape: x0.e_2 = x0.f_2.a(30 * scale)
        val rowModifier: t_2 = p0.c_2.F(
            C0_2.f(o_2.j(rowOuterModifier, border.a, border.b, shape), 1.0f),
            0.0f, verticalPadding, 1
        )
        val verticalAlignment: h1.i_2 = h1.c_2.o0
        val rowPolicy: y0_2 = x0_2.a(p0.h_2.e, verticalAlignment, composer, 54)
        val rowKeyHash = composerImpl.T.hashCode()
        val rowLocalMap: r0_2 = composerImpl.l()
        val rowMaterializedModifier: t_2 = h1.a_2.c(composer, rowModifier)
        val rowNodeFactory: f_2 = G1.g_2.b
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(rowNodeFactory)
        } else {
            composerImpl.q0()
        }
        S0.t_2.N(G1.g_2.g, composer, rowPolicy)
        S0.t_2.N(G1.g_2.f, composer, rowLocalMap)
        S0.t_2.z(composer, rowKeyHash, G1.g_2.j)
        S0.t_2.J(composer, G1.g_2.k)
        S0.t_2.N(G1.g_2.d, composer, rowMaterializedModifier)

        val amountText: String
        val paymentText: String
        if (trackOrderScreenLambda17(orderDetail).payment_method != null) {
            val payment_method = trackOrderScreenLambda17(orderDetail).payment_method!!
            if (payment_method.equals("stripe", ignoreCase = true)) {
                // The shown amount is grand total minus wallet_amount only when the total is
                // larger. For example, 20.00 - 5.00 shows 15.00. A total of 4.00 with a wallet of
                // 5.00 shows the full 4.00, never zero or a negative value.
                amountText = B0.c_2.n(
                    currency,
                    if (trackOrderScreenLambda17(orderDetail).order_grand_total
                        > trackOrderScreenLambda17(orderDetail).wallet_amount
                    ) {
                        (trackOrderScreenLambda17(orderDetail).order_grand_total
                                - trackOrderScreenLambda17(orderDetail).wallet_amount).format()
                    } else {
                        trackOrderScreenLambda17(orderDetail).order_grand_total.format()
                    }
                )
                paymentText = "Paid via Credit/Debit card"
            } else if (Zd.v_2.f(trackOrderScreenLambda17(orderDetail).payment_method, "cod", true)) {
                val status = trackOrderScreenLambda17(orderDetail).status
                amountText = B0.c_2.n(
                    currency,
                    trackOrderScreenLambda17(orderDetail).order_grand_total.format()
                )
                // Cash orders show the full grand total. They are labelled unpaid until status
                // matches "delivered".
                paymentText = if (!Zd.v_2.f(status, "delivered", true)) "Cash Payment Unpaid" else "Cash Payment"
            } else if (Zd.v_2.f(trackOrderScreenLambda17(orderDetail).payment_method, "wallet", true)
                || Zd.v_2.f(trackOrderScreenLambda17(orderDetail).payment_method, "credit", true)
            ) {
                // Wallet and credit use the same net amount rule as "stripe", but with their own
                // label.
                amountText = B0.c_2.n(
                    currency,
                    if (trackOrderScreenLambda17(orderDetail).order_grand_total
                        > trackOrderScreenLambda17(orderDetail).wallet_amount
                    ) {
                        (trackOrderScreenLambda17(orderDetail).order_grand_total
                                - trackOrderScreenLambda17(orderDetail).wallet_amount).format()
                    } else {
                        trackOrderScreenLambda17(orderDetail).order_grand_total.format()
                    }
                )
                paymentText = "Paid via Credit"
            } else {
                // An unrecognised payment method leaves both texts empty, but the bordered row is
                // still drawn.
                amountText = ""
                paymentText = ""
            }
        } else {
            // A null payment_method is treated the same way as an unrecognised one.
            amountText = ""
            paymentText = ""
        }

        val amountSizeUnits = W5.j_2.d(14)
        W5.j_2.a(amountSizeUnits)
        val amountFontSize = c6.b_2.c(scale, amountSizeUnits, amountSizeUnits and 0xff00000000L)
        val amountLineUnits = W5.j_2.d(21)
        W5.j_2.a(amountLineUnits)
        val amountLineHeight = c6.b_2.c(scale, amountLineUnits, amountLineUnits and 0xff00000000L)
        CommonTextViewSize14_ttmItjg(
            null, amountText, amountFontSize, V1.s_2(600), 0L, amountLineHeight, 0,
            MontserratRegularFont, 0, null, 0, 0L, composer, 12585984, 0, 3921
        )
        // A scaled gap of 6 separates the amount text from the payment text.
        MarginHorizontal(6, scale, composer, 6)
        val paymentSizeUnits = W5.j_2.d(14)
        W5.j_2.a(paymentSizeUnits)
        val paymentFontSize = c6.b_2.c(scale, paymentSizeUnits, paymentSizeUnits and 0xff00000000L)
        val paymentLineUnits = W5.j_2.d(21)
        W5.j_2.a(paymentLineUnits)
        val paymentLineHeight = c6.b_2.c(scale, paymentLineUnits, paymentLineUnits and 0xff00000000L)
        CommonTextViewSize14_ttmItjg(
            null, paymentText, paymentFontSize, V1.s_2(500), 0L, paymentLineHeight, 0,
            MontserratRegularFont, 0, null, 0, 0L, composer, 12585984, 0, 3921
        )
        // These two p(true) calls close the row first and then the column, in reverse order of
        // their g0 calls. This keeps the payment row inside the column.
        composerImpl.p(true)
        composerImpl.p(true)
    }
}
