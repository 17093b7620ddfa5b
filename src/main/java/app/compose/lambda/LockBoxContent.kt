/*
 * Lays out a line of text with an optional trailing slot chosen from the loading and lock flags.
 * invoke widens the changed flags with a check on scope and may return through W(). Otherwise it
 * always draws the text first, then enters exactly one of three branches. Each of the two visible
 * branches builds a box node sized from the constraints scope's b() and places one child in it at
 * iconAlignment, while the third branch emits nothing.
 */
package app.compose.lambda

import K0.G0_2
import K0.W_2
import K0.X_2
import K0.Z_2
import K0.p2_2
import R1.Q_2
import S0.n_2
import S0.s_2
import W5.A4_2
import h1.q_2
import p0.C0_2
import p0.r_2
import screens.ProgressIndicators

/**
 * Text inside a box with constraints; at its end shows either a progress indicator
 * or a lock icon.
 */
class LockBoxContent(
    val text: String,
    val textColor: Long,
    val textStyle: Q_2,
    val isLoading: Boolean,
    val showLockIcon: Boolean,
    val lockTint: Long,
    val useDynamicAlpha: Boolean
) : Function3<p0.s_2, n_2, Int, Unit> {
    override fun invoke(
        scope: p0.s_2,
        composer: n_2,
        changed: Int
    ) {
        val iconAlignment = h1.c_2.j0
        val boxAlignment = h1.c_2.X

        // dirty keeps the caller's bits. When bits 2 and 4 (mask 6) are both clear, scope is
        // checked with f, and 4 is added if that returns true, else 2.
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((composer as s_2).f(scope)) 4 else 2
        }

        // Worked case: changed = 16 with f(scope) false gives dirty = 18, and 18 and 0x13 = 18, so
        // F() decides. With f(scope) true, dirty = 20, 20 and 0x13 = 16, and the content is always
        // drawn.
        if ((dirty and 0x13) == 18 && (composer as s_2).F()) {
            composer.W()
        } else {
            val textAlignment = h1.c_2.i0
            // scope must really be a p0.t_2, or this cast throws ClassCastException. The cast
            // happens before the when, so it applies even when neither trailing branch uses it.
            val constraintsScope = scope as p0.t_2
            val boxScope = r_2.a
            val modifierCompanion = q_2.a
            val textModifier = boxScope.a(modifierCompanion, textAlignment)
            p2_2.b(
                text, textModifier, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                textStyle, composer, 0, 0, 65528
            )

            // isLoading is tested first, so when both flags are true only the progress indicator
            // shows and the lock icon is skipped.
            when {
                isLoading -> {
                    val composerImpl3 = composer as s_2
                    // Every branch, the empty else included, opens with its own c0 key and closes
                    // with p(false). Keep those pairs matched when adding or moving branches.
                    composerImpl3.c0(290956853)
                    val availableWidth = constraintsScope.b()
                    val boxPaddingModifier = p0.c_2.H(
                        C0_2.s(modifierCompanion, availableWidth),
                        0.0f,
                        0.0f,
                        8f,
                        0.0f,
                        11
                    )
                    val boxMeasurePolicy = p0.n_2.d(boxAlignment, false)
                    // Here the key comes from T.hashCode() on the composer rather than from
                    // S0.t_2.v. B0.c_2.w still runs only if S is true or Q() no longer equals the
                    // key.
                    val boxCompositeKey = composerImpl3.T.hashCode()
                    val boxCompositionLocalMap = composerImpl3.l()
                    val boxMaterialized = h1.a_2.c(composerImpl3, boxPaddingModifier)
                    val nodeFactory = G1.g_2.b

                    composerImpl3.g0()
                    if (composerImpl3.S) {
                        composerImpl3.k(nodeFactory)
                    } else {
                        composerImpl3.q0()
                    }
                    S0.t_2.N(G1.g_2.g, composerImpl3, boxMeasurePolicy)
                    S0.t_2.N(G1.g_2.f, composerImpl3, boxCompositionLocalMap)
                    val boxSetBlock = G1.g_2.j
                    if (composerImpl3.S || composerImpl3.Q() != boxCompositeKey) {
                        B0.c_2.w(boxCompositeKey, composerImpl3, boxCompositeKey, boxSetBlock)
                    }
                    S0.t_2.N(G1.g_2.d, composerImpl3, boxMaterialized)
                    val themeColor = (composerImpl3.j(X_2.a) as W_2).d()
                    ProgressIndicators.circular(
                        boxScope.a(modifierCompanion, iconAlignment),
                        themeColor,
                        composerImpl3,
                        0,
                        0
                    )
                    composerImpl3.p(true)
                    composerImpl3.p(false)
                }
                showLockIcon -> {
                    val composerImpl3 = composer as s_2
                    composerImpl3.c0(291343392)
                    val availableWidth = constraintsScope.b()
                    val boxPaddingModifier = p0.c_2.H(
                        C0_2.s(modifierCompanion, availableWidth),
                        0.0f,
                        0.0f,
                        8f,
                        0.0f,
                        11
                    )
                    val boxMeasurePolicy = p0.n_2.d(boxAlignment, false)
                    val boxCompositeKey = composerImpl3.T.hashCode()
                    val boxCompositionLocalMap = composerImpl3.l()
                    val boxMaterialized = h1.a_2.c(composerImpl3, boxPaddingModifier)
                    val nodeFactory = G1.g_2.b

                    composerImpl3.g0()
                    if (composerImpl3.S) {
                        composerImpl3.k(nodeFactory)
                    } else {
                        composerImpl3.q0()
                    }
                    S0.t_2.N(G1.g_2.g, composerImpl3, boxMeasurePolicy)
                    S0.t_2.N(G1.g_2.f, composerImpl3, boxCompositionLocalMap)
                    val boxSetBlock = G1.g_2.j
                    if (composerImpl3.S || composerImpl3.Q() != boxCompositeKey) {
                        B0.c_2.w(boxCompositeKey, composerImpl3, boxCompositeKey, boxSetBlock)
                    }
                    S0.t_2.N(G1.g_2.d, composerImpl3, boxMaterialized)
                    val painter = A4_2.b(2131165836, composerImpl3, 0)
                    composerImpl3.c0(747090543)
                    // With useDynamicAlpha false the alpha is fixed at 0.5f. Otherwise it is read
                    // from Z_2.a through j, so that value must be a Number. The read sits inside
                    // its own c0(747090543)/p(false) pair.
                    val alpha = if (useDynamicAlpha) (composerImpl3.j(Z_2.a) as Number).toFloat() else 0.5f
                    composerImpl3.p(false)
                    // o1.t_2.c applies the alpha to lockTint; TextButtonContent uses the same call
                    // to apply its alpha to the label color.
                    val tint = o1.t_2.c(alpha, lockTint)
                    val alignModifier = boxScope.a(modifierCompanion, iconAlignment)
                    G0_2.a(painter, "lock", alignModifier, tint, composerImpl3, 48, 0)
                    composerImpl3.p(true)
                    composerImpl3.p(false)
                }
                else -> {
                    val composerImpl3 = composer as s_2
                    composerImpl3.c0(292039156)
                    composerImpl3.p(false)
                }
            }
        }
    }
}
