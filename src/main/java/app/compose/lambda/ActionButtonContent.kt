/*
 * Renders one action button from values fixed at construction. invoke gets a composer and an int
 * of flags and either returns through W() or builds a box node. Inside that box it places a button
 * whose label is a TextButtonContent wrapped by a1.e_2.d under a fixed key, followed by the
 * loading overlay. The composer must be an s_2, because invoke casts it without a check.
 */
package app.compose.lambda

import K0.Y_2
import R1.Q_2
import S0.n_2
import S0.s_2
import h1.q_2
import h1.t_2
import app.compose.foundation.w_2
import p0.C0_2
import app.challenge.ScreenSection
import style.ThemeHolder

/**
 * Full-width box holding the button with its text label, followed by the loading overlay.
 */
class ActionButtonContent(
    val modifier: t_2,
    val onClick: Function0<Unit>,
    val enabled: Boolean,
    val shape: x0.e_2,
    val border: w_2?,
    val containerColor: Long,
    val loading: Boolean,
    val overlayContent: Function0<Unit>,
    val text: String,
    val textColor: Long,
    val textStyle: Q_2,
    val icon: Boolean,
    val rounded: Boolean,
) : Function2<n_2, Int, Unit> {
    override fun invoke(composer: n_2, x: Int) {
        val composerImpl = composer as s_2
        // F() is asked only when the low two bits of x are exactly 2. For x = 2, 2 and 3 gives 2,
        // so F() decides; for x = 3 the result is 3 and the button is always drawn.
        if ((x and 3) == 2 && composerImpl.F()) {
            composerImpl.W()
            return
        }

        // 1. Outer Box Layout
        val boxModifier = C0_2.f(modifier, 1.0f)
        val boxMeasure = p0.n_2.d(h1.c_2.i0, false)
        val boxCompositeKey = S0.t_2.v(composerImpl)
        val boxCompositionLocalMap = composerImpl.l()
        val boxMaterialized = h1.a_2.c(composerImpl, boxModifier)
        val nodeFactory = G1.g_2.b

        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.q0()
        }
        S0.t_2.N(G1.g_2.g, composerImpl, boxMeasure)
        S0.t_2.N(G1.g_2.f, composerImpl, boxCompositionLocalMap)
        val boxSetBlock = G1.g_2.j
        // B0.c_2.w runs only when S is true or Q() differs from boxCompositeKey, so an unchanged
        // key skips it on later passes.
        if (composerImpl.S || composerImpl.Q() != boxCompositeKey) {
            B0.c_2.w(boxCompositeKey, composerImpl, boxCompositeKey, boxSetBlock)
        }
        S0.t_2.N(G1.g_2.d, composerImpl, boxMaterialized)

        // 2. Button Layout
        val buttonModifier =
            C0_2.b(C0_2.f(q_2.a, 1.0f), 0.0f, ThemeHolder.defaultTheme.dimensions.buttonHeight, 1)
        val buttonColors = K0.Q_2.a(containerColor, 0L, containerColor, 0L, composerImpl, 0, 10)
        // icon is passed as isOutlined and loading as isLoading; loading also goes to the overlay.
        val buttonContent =
            a1.e_2.d(-223158185, TextButtonContent(text, textColor, textStyle, enabled, icon, loading), composerImpl)

        Y_2.l(
            onClick, buttonModifier, enabled, shape, border, buttonColors,
            null, buttonContent, composerImpl, 0x30000000, 0x118
        )
        // The overlay is emitted after the button and before p(true), so it ends up in the same
        // box. It receives the same enabled and loading values that were given to the label.
        ScreenSection.loadingOverlay(enabled, loading, overlayContent, composerImpl, 6)
        composerImpl.p(true)
    }
}
