/*
 * Renders one of two fixed composable bodies, chosen by kind, for the two shared instances in the
 * companion. Kind 0 draws t4_2 with defaults. Kind 1 reads a color from the theme local and draws
 * a u4_2 loader tagged for lookup.
 */
package app.verification

import S0.s_2
import W5.t4_2
import W5.u4_2
import g0.J_2
import h1.q_2
import p0.C0_2
import p0.w_2

class VerificationComposable(@JvmField val kind: Int) : Qd.e_2 {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val columnScope = p1 as w_2
                val composer = p2 as S0.n_2
                val changed = (p3 as Number).toInt()
                // Skips the body when nothing changed and the composer allows skipping
                if ((changed and 0x11) == 16 && (composer as s_2).F()) {
                    composer.W()
                } else {
                    t4_2.a(null, null, composer, 0, 3)
                }
            }
            else -> {
                val visibilityScope = p1 as J_2
                val composer = p2 as S0.n_2
                (p3 as Number).toInt()
                val composerImpl = composer as s_2
                // The group opened here is closed by p(false) right after the color lookup, so the
                // read stays inside its own group.
                composerImpl.c0(-443512897)
                val colors = composerImpl.j(Ka.h_2.c) as Ka.c_2
                composerImpl.p(false)
                u4_2.a(
                    3,
                    3078,
                    4,
                    colors.m,
                    0L,
                    composer,
                    C0_2.p(H1.J_2.v(q_2.a, "verification_resend_loader_tag"), 18)
                )
            }
        }
        return Cd.E_2.a
    }

    companion object {
        @JvmField
        val bodyContent: VerificationComposable = VerificationComposable(0)

        @JvmField
        val animatedVisibilityContent: VerificationComposable = VerificationComposable(1)
    }
}
