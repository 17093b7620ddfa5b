/*
 * Draws the button label. invoke may return through W(); otherwise it reads an alpha from Z_2.a,
 * folds it into color, and passes the label with the enabled, outlined and loading flags to
 * ScreenSection.buttonLabel.
 */
package app.compose.lambda

import K0.Z_2
import R1.Q_2
import S0.n_2
import S0.s_2
import o1.t_2
import p0.z0_2
import app.challenge.ScreenSection

/**
 * Label of the text button; its color takes the current content alpha.
 */
class TextButtonContent(
    val label: String,
    val color: Long,
    val textStyle: Q_2,
    val enabled: Boolean,
    val isOutlined: Boolean,
    val isLoading: Boolean
) : Function3<z0_2, n_2, Int, Unit> {
    override fun invoke(
        scope: z0_2,
        composer: n_2,
        changed: Int
    ) {
        val composerImpl = composer as s_2
        // F() is asked only when changed and 0x11 equals 16. For example, changed = 16 lets F()
        // decide, while changed = 17 always draws.
        if ((changed and 0x11) == 16 && composerImpl.F()
        ) {
            composerImpl.W()
        } else {
            val alpha = Z_2.a
            // The value under Z_2.a must be a Number, or the cast throws ClassCastException.
            val alphaValue = (composerImpl.j(alpha) as Number).toFloat()

            // Calculate the effective color with content alpha
            val effectiveColor = t_2.c(alphaValue, color)

            ScreenSection.buttonLabel(
                label,
                effectiveColor,
                textStyle,
                enabled,
                isOutlined,
                isLoading,
                composerImpl,
                0
            )
        }
    }
}
