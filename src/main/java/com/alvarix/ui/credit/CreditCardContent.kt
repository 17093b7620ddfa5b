/*
 * Renders the body of the add-funds card: a "Select Amount" title, a row of amount choices built
 * from list, an extra custom-amount card when the selected item is "Other", the current payment
 * method, a "Select Other Method" link and an "Add Funds" button, in that order. The typed invoke
 * keeps the row lambda and the two click handlers as stored values and rebuilds each only when its
 * checked inputs change. The handlers and the row builder are static companion functions that read
 * and write the shared state holders through CreditScreenKt lambdas. onAddFundsClick checks the
 * selected amount against the site minimum before it sets the payment request flag.
 */
package com.alvarix.ui.credit

import Cd.E_2
import O0.t1_2
import S0.a0_2
import S0.b0_2
import S0.n_2
import X5.n0_2
import Zd.v_2
import android.content.Context
import app.compose.layout.l
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.common_widget.CommonWidgetKt
import com.alvarix.ui.theme.ColorKt
import com.alvarix.ui.wallet.MyWalletKt
import com.alvarix.utils.ExtensionsKt
import com.alvarix.utils.MyPreferences
import f1.p_2
import h1.t_2
import app.compose.foundation.o_2
import p0.C0_2
import p0.t0_2
import p0.u_2
import p0.w_2
import r0.s_2

class CreditCardContent(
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
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as w_2, p2 as n_2, (p3 as Number).toInt())
        return E_2.a
    }

    fun invoke(columnScope: w_2, composer: n_2, changed: Int) {
        // Skip when the composer reports that nothing changed
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as S0.s_2
            if (composerImpl.F()) {
                composerImpl.W()
                return
            }
        }
        val fillModifier = C0_2.f(modifier, 1.0f)
        val largeSpacing = 24f
        // Both padding values are scaled, e.g. scale 1.5 gives 21 and 36.
        val paddedModifier = p0.c_2.E(fillModifier, 14 * scale, scale * largeSpacing)
        val columnMeasurePolicy = u_2.a(p0.h_2.c, h1.c_2.q0, composer, 0)
        val composerImpl = composer as S0.s_2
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
        val titleSize = c6.b_2.e(composer, materializedModifier, G1.g_2.d, 16)
        val scaledTitleSize = c6.b_2.c(scale, titleSize, titleSize and 0xff00000000L)
        val titleWeight = V1.s_2(600)
        val sectionSpacing = largeSpacing * scale
        val titleModifier = p0.c_2.H(modifier, 0.0f, 0.0f, 0.0f, sectionSpacing, 7)
        CommonWidgetKt.CommonTextViewSize16_uDaE0_U(
            titleModifier, "Select Amount", scaledTitleSize, titleWeight, 0L, null, 0, null, composer, 3120, 240
        )
        val rowBottomPadding = 32 * scale
        val rowPadding = p0.c_2.g(0.0f, 0.0f, 0.0f, rowBottomPadding, 7)
        composerImpl.c0(1253861465)
        val scaleChanged = composerImpl.c(scale)
        var rowContent = composerImpl.Q()
        val empty = S0.m.a
        // The row lambda is rebuilt and passed to n0 only when c(scale) returns true or the stored
        // value is the empty marker S0.m.a; otherwise the earlier lambda is reused.
        if (scaleChanged || rowContent === empty) {
            rowContent = { scope: Any? -> amountRowContent(list, scale, isSelect, selectedItem, scope as s_2) }
            composerImpl.n0(rowContent)
        }
        @Suppress("UNCHECKED_CAST")
        val rowFunction = rowContent as (Any?) -> Any?
        composerImpl.p(false)
        // The row gets a bottom padding of 32 * scale (48 at scale 1.5) and rowFunction as its
        // content.
        n0_2.b(null, null, rowPadding, null, null, null, false, null, rowFunction, composer, 0, 507)
        composerImpl.c0(1253881985)
        // The custom-amount card appears only when CreditScreen$lambda$6 returns exactly "Other"
        // for selectedItem; String equality is case-sensitive, so "other" skips it.
        if (CreditScreenKt.`CreditScreen$lambda$6`(selectedItem) == "Other") {
            val cardElevation = t1_2.p(62, 0 * scale)
            val cardShape = x0.f_2.a(16 * scale)
            val cardModifier = p0.c_2.F(C0_2.f(modifier, 1.0f), 0.0f, 20 * scale, 1)
            val cardColors = t1_2.o(ColorKt.getWhite(), composer, 6)
            val otherAmountContent = CreditOtherMethodContent(
                modifier, scale, preferences, context, addTip, list, selectedItem, isSelect
            )
            t1_2.b(
                cardModifier, cardShape, cardColors, cardElevation,
                a1.e_2.d(-1413491338, otherAmountContent, composer), composer, 196608, 16
            )
        }
        val paymentTitleSize = c6.b_2.d(16, composerImpl, false)
        val scaledPaymentTitleSize = c6.b_2.c(scale, paymentTitleSize, paymentTitleSize and 0xff00000000L)
        val paymentTitleWeight = V1.s_2(600)
        CommonWidgetKt.CommonTextViewSize16_uDaE0_U(
            p0.c_2.H(modifier, 0.0f, 0.0f, 0.0f, sectionSpacing, 7), "Payment Method", scaledPaymentTitleSize,
            paymentTitleWeight, 0L, null, 0, null, composer, 3120, 240
        )
        var method = CreditScreenKt.`CreditScreen$lambda$24`(selectedPaymentMethod)
        // With no selected method a new default PaymentMethod is shown; in both cases isSelected
        // is set to false on that object before the row receives it.
        if (method == null) {
            method = PaymentMethod()
        }
        method.isSelected = false
        MyWalletKt.PaymentMethodListRow(null, 0.0f, method, true, false, null, null, composer, 3072, 115)
        val otherMethodSize = W5.j_2.d(16)
        W5.j_2.a(otherMethodSize)
        val scaledOtherMethodSize = c6.b_2.c(scale, otherMethodSize, otherMethodSize and 0xff00000000L)
        val otherMethodWeight = V1.s_2(600)
        // 15 * scale serves as the link's top padding and as both vertical values of the button
        // padding; at scale 2 that is 30.
        val verticalPadding = 15 * scale
        val otherMethodPadding = p0.c_2.H(modifier, 0.0f, verticalPadding, 0.0f, rowBottomPadding, 5)
        val centerAlignment = h1.c_2.r0
        val otherMethodModifier = c6.b_2.j(centerAlignment, otherMethodPadding, composerImpl, 1254059785)
        var selectOtherClick = composerImpl.Q()
        // This handler has no inputs to compare, so it is built once, when the stored value is the
        // empty marker, and reused afterwards.
        if (selectOtherClick === empty) {
            selectOtherClick = Qd.a_2 { onSelectOtherMethodClick(showDialog) }
            composerImpl.n0(selectOtherClick)
        }
        val onSelectOther = selectOtherClick as Qd.a_2
        composerImpl.p(false)
        CommonWidgetKt.CommonTextViewSize16_uDaE0_U(
            o_2.m(otherMethodModifier, null, null, false, null, onSelectOther, 28), "Select Other Method",
            scaledOtherMethodSize, otherMethodWeight, ColorKt.getPrimaryColor(composer, 0), null, 0, l.c,
            composer, 12586032, 96
        )
        val buttonShape = x0.f_2.a(40 * scale)
        val buttonTextSize = W5.j_2.d(14)
        W5.j_2.a(buttonTextSize)
        val scaledButtonTextSize = c6.b_2.c(scale, buttonTextSize, buttonTextSize and 0xff00000000L)
        val buttonPadding = t0_2(sectionSpacing, verticalPadding, sectionSpacing, verticalPadding)
        val buttonModifier = c6.b_2.j(centerAlignment, modifier, composerImpl, 1254080222)
        // Uses or rather than ||, so both h calls run on every pass; the Add Funds handler is
        // rebuilt when either returns true.
        val inputsChanged = composerImpl.h(preferences) or composerImpl.h(context)
        var addFundsClick = composerImpl.Q()
        if (inputsChanged || addFundsClick === empty) {
            val click = Qd.a_2 {
                onAddFundsClick(list, preferences, context, isSelect, selectedPaymentMethod, callCreatePayment)
            }
            composerImpl.n0(click)
            addFundsClick = click
        }
        val onAddFunds = addFundsClick as Qd.a_2
        composerImpl.p(false)
        CommonWidgetKt.AppThemeButton_bNc5mXg(
            scale, onAddFunds, "Add Funds", buttonModifier, buttonShape, buttonPadding, 0L, 0L,
            scaledButtonTextSize, false, null, null, false, composer, 384, 0, 7872
        )
        composerImpl.p(true)
    }

    companion object {
        @JvmStatic
        fun onAddFundsClick(
            list: p_2,
            preferences: MyPreferences,
            context: Context,
            isSelect: a0_2,
            selectedPaymentMethod: b0_2,
            callCreatePayment: b0_2
        ): E_2 {
            // The chosen entry list[CreditScreen$lambda$3(isSelect)] must be a String. It goes to
            // v_2.m with the currency symbol and an empty string, and toFloat parses the result,
            // throwing NumberFormatException if the result is not a number.
            val price = v_2.m(
                list[CreditScreenKt.`CreditScreen$lambda$3`(isSelect)] as String,
                ExtensionsKt.currencySymbol(preferences),
                ""
            ).toFloat()
            val siteSetting = preferences.getSiteSetting()
            // A null site setting makes the minimum 0.0. With a minimum of 10, a price of 10
            // passes because the check is >=, while 9.5 shows the toast.
            if (price >= (siteSetting?.minimum_wallet ?: 0.0f)) {
                // Meeting the minimum with no payment method selected does nothing: no toast and
                // no payment flag.
                if (CreditScreenKt.`CreditScreen$lambda$24`(selectedPaymentMethod) != null) {
                    CreditScreenKt.`CreditScreen$lambda$16`(callCreatePayment, true)
                }
            } else {
                val symbol = ExtensionsKt.currencySymbol(preferences)
                val settings = preferences.getSiteSetting()!!
                ExtensionsKt.showCustomToast(
                    context,
                    "Minimum wallet amount should be " + symbol + ExtensionsKt.format(settings.minimum_wallet)
                )
            }
            return E_2.a
        }

        @JvmStatic
        fun onSelectOtherMethodClick(showDialog: b0_2): E_2 {
            // Sets showDialog to true through CreditScreen$lambda$13 and returns E_2.a.
            CreditScreenKt.`CreditScreen$lambda$13`(showDialog, true)
            return E_2.a
        }

        @JvmStatic
        fun amountRowContent(list: p_2, scale: Float, isSelect: a0_2, selectedItem: b0_2, scope: s_2): E_2 {
            return amountRowItems(list, scale, isSelect, selectedItem, scope)
        }

        private fun amountRowItems(
            list: p_2,
            scale: Float,
            isSelect: a0_2,
            selectedItem: b0_2,
            scope: s_2
        ): E_2 {
            val size = list.size
            val contentType = CreditAmountItemsContentType(list)
            val itemContent = CreditAmountItemContent(list, scale, isSelect, selectedItem)
            // Declares list.size items on the scope with a null key, content types from
            // CreditAmountItemsContentType and per-item content from CreditAmountItemContent
            // wrapped by a1.d_2; an empty list declares zero items.
            val content = a1.d_2(itemContent, true, 2039820996)
            (scope as r0.h_2).u(size, null, contentType, content)
            return E_2.a
        }
    }
}
