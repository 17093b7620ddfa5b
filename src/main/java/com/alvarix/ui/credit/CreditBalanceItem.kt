/*
 * Draws the top section of the credit screen: a padded block with the wallet balance and a
 * "Current Balance" label, then an "Add Funds" heading, a white card whose body is
 * CreditCardContent, and a "Recent Transactions" heading. The generic invoke casts its arguments
 * and forwards them to the typed invoke, which emits these pieces in that order. Every size and
 * spacing is multiplied by scale. All shared state holders (list, isSelect and the b0_2 values)
 * pass unchanged into the card body, which reads and updates them.
 */
package com.alvarix.ui.credit

import Cd.E_2
import O0.t1_2
import S0.a0_2
import S0.b0_2
import S0.n_2
import S0.s_2
import android.content.Context
import com.alvarix.ui.common_widget.CommonWidgetKt
import com.alvarix.ui.theme.ColorKt
import com.alvarix.utils.ExtensionsKt
import com.alvarix.utils.MyPreferences
import f1.p_2
import h1.t_2
import p0.C0_2
import p0.u_2

class CreditBalanceItem(
    private val modifier: t_2,
    private val scale: Float,
    private val preferences: MyPreferences,
    private val context: Context,
    private val list: p_2,
    private val isSelect: a0_2,
    private val selectedItem: b0_2,
    private val addTip: b0_2,
    private val selectedPaymentMethod: b0_2,
    private val showDialog: b0_2,
    private val callCreatePayment: b0_2
) : Qd.e_2 {
    /**
     * Generic entry point that casts its three arguments for the typed invoke, so arguments of any
     * other type throw ClassCastException; it always returns E_2.a.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as r0.b_2, p2 as n_2, (p3 as Number).toInt())
        return E_2.a
    }

    /**
     * columnMeasurePolicy, localMap, compositeKeyHash and materializedModifier are computed before
     * g0 because the S0.t_2 calls right after the k/q0 branch consume them before any text is
     * emitted.
     */
    fun invoke(itemScope: r0.b_2, composer: n_2, changed: Int) {
        // Skip when the composer reports that nothing changed
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as s_2
            if (composerImpl.F()) {
                composerImpl.W()
                return
            }
        }
        val fillModifier = C0_2.f(modifier, 1.0f)
        val primaryColor = ColorKt.getPrimaryColor(composer, 0)
        val mediumSpacing = 16f
        // c6.b_2.l gets the raw 16 and scale as separate values, while the paddings below are
        // multiplied by scale before they are passed on.
        val backgroundModifier = c6.b_2.l(fillModifier, primaryColor, mediumSpacing, scale)
        val largeSpacing = 32f
        // Pre-scaled value: scale 1.25 gives 32 * 1.25 = 40.
        val paddedModifier = p0.c_2.F(backgroundModifier, 0.0f, scale * largeSpacing, 1)
        val centerAlignment = h1.c_2.r0
        val columnMeasurePolicy = u_2.a(p0.h_2.c, centerAlignment, composer, 48)
        val composerImpl = composer as s_2
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materializedModifier = h1.a_2.c(composer, paddedModifier)
        val nodeFactory = G1.g_2.b
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.q0()
        }
        S0.t_2.N(G1.g_2.g, composer, columnMeasurePolicy)
        S0.t_2.N(G1.g_2.f, composer, localMap)
        S0.t_2.z(composer, compositeKeyHash, G1.g_2.j)
        S0.t_2.J(composer, G1.g_2.k)
        S0.t_2.N(G1.g_2.d, composer, materializedModifier)
        val symbol = ExtensionsKt.currencySymbol(preferences)
        val loggedInUser = preferences.getLoggedInUser()
        // Symbol, one space, then the wallet amount's text, e.g. symbol "€" and an amount printing
        // 12.5 give "€ 12.5".
        val balanceText = symbol + " " + (loggedInUser?.wallet_amount).toString()
        val balanceModifier = p0.c_2.H(modifier, 0.0f, 0.0f, 0.0f, mediumSpacing * scale, 7)
        val white = ColorKt.getWhite()
        val balanceWeight = V1.s_2(700)
        val balanceSize = W5.j_2.d(24)
        W5.j_2.a(balanceSize)
        CommonWidgetKt.CommonTextViewSize24_9WiTCOc(
            balanceModifier, balanceText, c6.b_2.c(scale, balanceSize, balanceSize and 0xff00000000L),
            balanceWeight, white, 0, null, null, composer, 27648, 224
        )
        val labelColor = ColorKt.getWhite()
        val labelWeight = V1.s_2(500)
        val labelSize = W5.j_2.d(14)
        W5.j_2.a(labelSize)
        val scaledLabelSize = c6.b_2.c(scale, labelSize, labelSize and 0xff00000000L)
        val labelLineHeight = W5.j_2.d(21)
        W5.j_2.a(labelLineHeight)
        CommonWidgetKt.CommonTextViewSize14_ttmItjg(
            null, "Current Balance", scaledLabelSize, labelWeight, labelColor,
            c6.b_2.c(scale, labelLineHeight, labelLineHeight and 0xff00000000L), 0, null, 0, null, 0, 0L,
            composer, 27696, 0, 4033
        )
        // Only the balance and label texts come between g0 and p(true); the Add Funds heading, the
        // card and Recent Transactions follow it and take modifier directly instead of the padded
        // background modifier.
        composerImpl.p(true)
        val addFundsWeight = V1.s_2(600)
        val addFundsSize = W5.j_2.d(20)
        W5.j_2.a(addFundsSize)
        val scaledAddFundsSize = c6.b_2.c(scale, addFundsSize, addFundsSize and 0xff00000000L)
        CommonWidgetKt.CommonTextViewSize16_uDaE0_U(
            p0.c_2.H(modifier, 0.0f, largeSpacing * scale, 0.0f, 0.0f, 13), "Add Funds",
            scaledAddFundsSize, addFundsWeight, 0L, null, 0, null, composer, 3120, 240
        )
        val smallSpacing = 24f
        val cardModifier = p0.c_2.H(modifier, 0.0f, smallSpacing * scale, 0.0f, 0.0f, 13)
        val cardColors = t1_2.o(ColorKt.getWhite(), composer, 6)
        val cardShape = x0.f_2.a(15 * scale)
        val pressedElevation = R0.m.e
        val focusedElevation = R0.m.c
        val hoveredElevation = R0.m.d
        val draggedElevation = R0.m.b
        val disabledElevation = R0.m.a
        // The card body is a CreditCardContent holding all eleven constructor values, so any state
        // it changes is the same state this header was given; the elevation argument starts from 2
        // * scale.
        t1_2.b(
            cardModifier, cardShape, cardColors,
            O0.t_2(2 * scale, pressedElevation, focusedElevation, hoveredElevation, draggedElevation, disabledElevation),
            a1.e_2.d(
                -1798648295,
                CreditCardContent(
                    modifier, scale, preferences, context, list, isSelect, selectedItem, addTip,
                    selectedPaymentMethod, showDialog, callCreatePayment
                ),
                composer
            ),
            composer, 196608, 16
        )
        val transactionsSize = W5.j_2.d(16)
        W5.j_2.a(transactionsSize)
        val scaledTransactionsSize = c6.b_2.c(scale, transactionsSize, transactionsSize and 0xff00000000L)
        val transactionsWeight = V1.s_2(600)
        // Closes the section with 32 * scale above and 24 * scale below, e.g. 48 and 36 at scale
        // 1.5.
        CommonWidgetKt.CommonTextViewSize16_uDaE0_U(
            p0.c_2.H(modifier, 0.0f, largeSpacing * scale, 0.0f, smallSpacing * scale, 5),
            "Recent Transactions", scaledTransactionsSize, transactionsWeight, 0L, null, 0, null, composer, 3120, 240
        )
    }
}
