package com.alvarix.ui.dinein_basket

import S0.n_2
import S0.s_2
import com.alvarix.ui.common_widget.CommonWidgetKt
import i3.r_2
import p0.w_2

internal class DineInBasketCheckoutHeader(
    private val scale: Float,
    private val modifier: h1.t_2,
    private val navController: r_2?
) : Function3<w_2, n_2, Int, Unit> {

    // Method invoke
    override fun invoke(
        columnScope: w_2,
        composer: n_2,
        changed: Int
    ) {
        // Skip when nothing changed and the composer allows skipping
        if (changed and 0x11 == 16) {
            val skipComposer = composer as s_2
            if (skipComposer.F()) {
                skipComposer.W()
                return
            }
        }
        val baseTextSize = W5.j_2.d(20)
        val textScale = scale
        W5.j_2.a(baseTextSize)
        val textSize = c6.b_2.c(textScale, baseTextSize, 0xff00000000L and baseTextSize)
        // Horizontal padding argument is 8 × scale, so scale 1.5 gives 12.
        val paddedModifier = p0.c_2.F(modifier, 8 * scale, 0.0f, 2)
        val headerScale = scale
        val composerImpl = composer as s_2
        composerImpl.c0(-728602117)
        val navControllerChanged = composerImpl.h(navController)
        var onBack = composerImpl.Q()
        // The back action is rebuilt only when h() reports navController changed or the slot still
        // holds S0.m.a; n0 stores it so later passes reuse it.
        if (navControllerChanged || onBack == S0.m.a) {
            onBack = DineInBasketStateAction(8, navController)
            composerImpl.n0(onBack)
        }
        val onBackAction = onBack as Function0<Unit>
        composerImpl.p(false)
        CommonWidgetKt.HeaderViewWithCenterTitleAndBack_QBHwzZE(
            headerScale, paddedModifier, 0, 0, "Checkout", 0, false,
            false, onBackAction, textSize, 0L, null, null,
            composerImpl, 24576, 0, 7404
        )
    }

    companion object {

        fun navigateUp(navController: r_2?) {
            navController?.r()
        }
    }
}
