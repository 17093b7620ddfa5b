package com.alvarix.ui.dinein_basket

import Cd.E_2
import G1.f_2
import G1.g_2
import O0.D_2
import O0.o1_2
import Qd.e_2
import S0.Z_2
import S0.b0_2
import S0.n_2
import S0.r0_2
import S0.s_2
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.ui.common_widget.CommonWidgetKt
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import com.alvarix.ui.theme.ColorKt
import com.alvarix.ui.theme.TypeKt
import com.alvarix.utils.ExtensionsKt
import h1.i_2
import p0.C0_2
import p0.w_2
import p0.x0_2
import p0.x_2
import p0.y0_2

/**
 * Card content of the dine-in basket. It shows a place-order button, or a progress indicator while
 * the order is being placed.
 */
internal class DineInBasketCardContent(
    private val modifier: h1.t_2,
    private val scale: Float,
    private val viewModel: DineInMenuViewModel,
    private val restaurant: DineInRestaurantModel,
    private val showOrderPlaceLoader: b0_2,
    private val selectedPayment: b0_2,
    private val skipPayment: b0_2,
    private val cartItems: f1.p_2,
    private val cartSubtotal: Z_2,
    private val cartGrandTotal: Z_2,
    private val showPaymentDialog: b0_2
) : e_2<w_2, n_2, Int, E_2> {

    /**
     * Builds the button row each time the card is composed. Returns early when nothing it reads
     * has changed.
     */
    override fun invoke(cardScope: w_2, composer: n_2, changed: Int): E_2 {
        var dirty = changed
        // When the caller gave no change flag for the card scope, it is compared here: 4 marks it
        // changed, 2 marks it the same.
        if ((changed and 6) == 0) {
            dirty = changed or (if ((composer as s_2).f(cardScope)) 4 else 2)
        }
        // 18 means the card scope was reported unchanged and no other flag forces work, so the
        // whole card may be skipped when the composer allows it.
        if ((dirty and 0x13) == 18) {
            val skipComposer = composer as s_2
            if (skipComposer.F()) {
                skipComposer.W()
                return E_2.a
            }
        }
        val cardModifier = modifier
        val horizontalAlignment: h1.h_2 = h1.c_2.r0
        val fullWidth: h1.t_2 = C0_2.f((cardScope as x_2).b(horizontalAlignment, cardModifier), 1.0f)
        val cardScale = scale
        val size20 = 20f
        val padded: h1.t_2 = p0.c_2.E(fullWidth, 30 * cardScale, cardScale * size20)
        val primaryColor: Long = ColorKt.getPrimaryColor(composer, 0)
        val size40 = 40f
        val styled: h1.t_2 = c6.b_2.k(c6.b_2.l(padded, primaryColor, size40, scale), size40, scale)
        // Clicks are disabled while the order-place loader is shown, so a second order cannot
        // start during placement.
        val clickEnabled = !DineInBasketKt.`DineInBasket$lambda$30`(showOrderPlaceLoader)
        val composerImpl = composer as s_2
        composerImpl.c0(666843549)
        val dependenciesChanged = composerImpl.h(viewModel) or composerImpl.h(restaurant)
        val selectedPaymentState = selectedPayment
        val skipPaymentState = skipPayment
        val menuViewModel = viewModel
        val items = cartItems
        val dineInRestaurant = restaurant
        val subtotalState = cartSubtotal
        val grandTotalState = cartGrandTotal
        val paymentDialogState = showPaymentDialog
        var remembered: Any? = composerImpl.Q()
        // Only viewModel and restaurant decide when the click action is rebuilt. The other holders
        // stay as first captured, and their current values are read each time the action runs.
        if (dependenciesChanged || remembered === S0.m.a) {
            val action = Qd.a_2<E_2> {
                onPlaceOrderClick(
                    selectedPaymentState,
                    skipPaymentState,
                    menuViewModel,
                    items,
                    dineInRestaurant,
                    subtotalState,
                    grandTotalState,
                    paymentDialogState
                )
            }
            composerImpl.n0(action)
            remembered = action
        }
        val onClick = remembered as Qd.a_2<E_2>
        composerImpl.p(false)
        // The click handler is passed with 500L to debounceClickable and is enabled only while no
        // order is being placed.
        val rowModifier: h1.t_2 = p0.c_2.F(
            ExtensionsKt.debounceClickable(styled, 500L, clickEnabled, onClick, composerImpl, 48, 0),
            scale * size20,
            0.0f,
            2
        )
        val verticalAlignment: i_2 = h1.c_2.o0
        val horizontalArrangement: V6.h_2 = p0.h_2.e
        val contentScale = scale
        val contentModifier = modifier
        val loaderState = showOrderPlaceLoader
        val measurePolicy: y0_2 = x0_2.a(horizontalArrangement, verticalAlignment, composerImpl, 54)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap: r0_2 = composerImpl.l()
        val materializedModifier: h1.t_2 = h1.a_2.c(composerImpl, rowModifier)
        val nodeFactory: f_2 = g_2.b
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.q0()
        }
        S0.t_2.N(g_2.g, composerImpl, measurePolicy)
        S0.t_2.N(g_2.f, composerImpl, localMap)
        S0.t_2.z(composerImpl, compositeKeyHash, g_2.j)
        S0.t_2.J(composerImpl, g_2.k)
        S0.t_2.N(g_2.d, composerImpl, materializedModifier)
        // Row content: a progress indicator while the order is being placed, otherwise the label
        if (DineInBasketKt.`DineInBasket$lambda$30`(loaderState)) {
            composerImpl.c0(-2020342667)
            o1_2.a(
                C0_2.p(contentModifier, size20 * contentScale),
                o1.t_2.f,
                4 * contentScale,
                (composerImpl.j(O0.E_2.a) as D_2).r,
                0,
                0.0f,
                composerImpl,
                48,
                48
            )
            val white: Long = ColorKt.getWhite()
            val gilroySemiFont: V1.i_2 = TypeKt.getGilroySemiFont()
            val baseTextSize: Long = W5.j_2.d(18)
            W5.j_2.a(baseTextSize)
            val textSize: Long = c6.b_2.c(contentScale, baseTextSize, baseTextSize and 0xff00000000L)
            CommonWidgetKt.CommonTextViewSize16_uDaE0_U(
                p0.c_2.F(contentModifier, 0.0f, 14 * contentScale, 1),
                "",
                textSize,
                null,
                white,
                gilroySemiFont,
                0,
                null,
                composerImpl,
                221232,
                200
            )
            composerImpl.p(false)
        } else {
            composerImpl.c0(-2019479441)
            val white: Long = ColorKt.getWhite()
            val gilroySemiFont: V1.i_2 = TypeKt.getGilroySemiFont()
            val baseTextSize: Long = W5.j_2.d(18)
            W5.j_2.a(baseTextSize)
            val textSize: Long = c6.b_2.c(contentScale, baseTextSize, baseTextSize and 0xff00000000L)
            // The weight is the constant 1.0, so this check always passes.
            if (!(1.0f > 0.0)) {
                q0.a_2.a("invalid weight; must be greater than zero")
            }
            // With weight 1.0 the label takes the row's remaining width.
            CommonWidgetKt.CommonTextViewSize16_uDaE0_U(
                p0.c_2.F(o.D_2.f(1.0f, contentModifier, true), 0.0f, 14 * contentScale, 1),
                "Place Order",
                textSize,
                null,
                white,
                gilroySemiFont,
                0,
                null,
                composerImpl,
                221232,
                200
            )
            composerImpl.p(false)
        }
        composerImpl.p(true)
        return E_2.a
    }

    companion object {
        /**
         * The payment dialog opens only when no payment is selected and payment is not skipped.
         * Otherwise the order is created at once from the current cart values.
         */
        private fun onPlaceOrderClick(
            selectedPayment: b0_2,
            skipPayment: b0_2,
            viewModel: DineInMenuViewModel,
            cartItems: f1.p_2,
            restaurant: DineInRestaurantModel,
            cartSubtotal: Z_2,
            cartGrandTotal: Z_2,
            showPaymentDialog: b0_2
        ): E_2 {
            // Check if payment details are needed
            if (DineInBasketKt.`DineInBasket$lambda$64`(selectedPayment) == null &&
                !DineInBasketKt.`DineInBasket$lambda$25`(skipPayment)
            ) {
                // Show the payment dialog
                DineInBasketKt.`DineInBasket$lambda$34`(showPaymentDialog, true)
            } else {
                // This is reached when a payment is selected, payment is skipped, or both.
                DineInBasketKt.`DineInBasket$createOrder`(
                    viewModel,
                    cartItems,
                    restaurant,
                    cartSubtotal,
                    cartGrandTotal,
                    selectedPayment,
                    skipPayment
                )
            }
            return E_2.a
        }
    }
}
