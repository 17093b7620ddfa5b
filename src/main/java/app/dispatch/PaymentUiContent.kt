/*
 * Dispatches one of fifteen composable bodies by the integer tag. invoke casts its second argument
 * to the composer type and its third to an Int of change bits, then runs the branch for tag,
 * casting payload to the type that branch expects. Tags 0 to 14 have their own branches, and any
 * other value takes the final else branch. Most branches emit content and return Unit, while tags
 * 5 and 6 build and return an h1.t_2 value from the p1 they receive. Every c0 call is closed by
 * p(false) in the same branch before it returns, so the calls stay paired.
 */
package app.dispatch

import D0.B_2
import D0.u_2
import Hc.P
import K0.G0_2
import K0.W_2
import K0.X_2
import K0.Z_2
import K0.p2_2
import Kb.k0_2
import O0.J2
import O0.K2_2
import O0.t1_2
import S0.W0_2
import S0.l0_2
import S0.n_2
import S0.s_2
import Ua.N_2
import W5.A4_2
import W5.i4_2
import W5.p4_2
import W5.q4_2
import W5.y2_2
import W5.z2_2
import X5.K5_2
import X5.v7_2
import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.ui.platform.LocalContext
import app.parcel.u2_2
import fc.S_2
import h0.c0_2
import h0.o0_2
import h0.q0_2
import h0.t0_2
import h0.v0_2
import p0.C0_2
import p0.z0_2

/**
 * Several composable lambda bodies in one class: [tag] selects the body to run and
 * [payload] holds the value that body captured.
 */
class PaymentUiContent(
    val tag: Int,
    val payload: Any?,
) :
    Function3<Any?, Any?, Any?, Any> {
    /**
     * Fixes the tag at 3, so the q4_2 payload is handled by the branch that switches on its
     * subtype.
     */
    constructor(payload: q4_2) : this(3, payload) {
        k0_2.DEFAULT
    }

    /**
     * Only tags 0, 3, 5, 6 and 14 read p1, and the others ignore it. An argument or payload of an
     * unexpected type fails at its cast with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer: n_2 = p2 as n_2
        val changed: Int = (p3 as Number).toInt()
        when (tag) {
            0 -> {
                val it: Long = (p1 as o1.t_2).a
                var localChanged: Int = changed
                // When neither bit 2 nor bit 4 (mask 6) is set, one of them is added from
                // composer.e(it): 4 when it returns true, otherwise 2. For changed 16 and false
                // from e, localChanged becomes 18.
                if ((localChanged and 6) == 0) {
                    localChanged = localChanged or if ((composer as s_2).e(it)) 4 else 2
                }
                // T receives the lowest bit and whether the bits under mask 19 differ from 18, so
                // with localChanged 18 the second argument is false. When T returns false, only W
                // runs.
                if ((composer as s_2).T(localChanged and 1, (localChanged and 19) != 18)) {
                    // Shifting left by 3 and masking with 112 moves the bits valued 2, 4 and 8 up
                    // to 16, 32 and 64, so 4 becomes 32.
                    u_2.b((payload as B0.e_2).c, it, composer, (localChanged shl 3) and 112)
                } else {
                    composer.W()
                }
                return Unit
            }

            1 -> {
                // This branch has no p1 bits to fill in, so it uses mask 17 against 16 instead of
                // 19 against 18, and it passes the fixed flags 48.
                if ((composer as s_2).T(changed and 1, (changed and 17) != 16)) {
                    B_2.a.a(payload as Drawable, composer, 48)
                } else {
                    composer.W()
                }
                return Unit
            }

            2 -> {
                // Same as tag 1, but the icon comes from the RemoteAction payload instead of a
                // Drawable.
                if ((composer as s_2).T(changed and 1, (changed and 17) != 16)) {
                    B_2.a.b((payload as RemoteAction).icon, composer, 48)
                } else {
                    composer.W()
                }
                return Unit
            }

            3 -> {
                val innerPadding: z0_2 = p1 as z0_2
                var localChanged: Int = changed
                k0_2.DEFAULT
                val content: q4_2 = payload as q4_2
                if ((localChanged and 6) == 0) {
                    localChanged = localChanged or if ((composer as s_2).f(innerPadding)) 4 else 2
                }
                // Unlike tag 0, this branch calls F() only when the masked bits equal 18, and W
                // then replaces the whole body.
                if ((localChanged and 19) == 18 && (composer as s_2).F()) {
                    composer.W()
                    return Unit
                }
                // Exactly one of three content kinds is drawn, and each kind opens its group with
                // its own c0 key.
                when (content) {
                    is La.t_2 -> {
                        (composer as s_2).c0(205303791)
                        La.r_2.e(content.a, composer, 0)
                        composer.p(false)
                    }

                    is La.u_2 -> {
                        (composer as s_2).c0(205309889)
                        La.r_2.g(content.a, composer, 0)
                        composer.p(false)
                    }

                    else -> {
                        // A q4_2 that is neither La.t_2, La.u_2 nor the La.s_2.a value throws the
                        // result of B0.c_2.d before any group is opened.
                        if (content != La.s_2.a) {
                            throw B0.c_2.d(205301839, composer as s_2, false)
                        }
                        (composer as s_2).c0(205315399)
                        // Only this kind receives innerPadding, along with its change bits under
                        // mask 14.
                        La.r_2.h(innerPadding, composer, localChanged and 14)
                        composer.p(false)
                    }
                }
                return Unit
            }

            4 -> {
                if ((composer as s_2).T(changed and 1, (changed and 17) != 16)) {
                    // Draws the Qd.d_2 payload with flags 0.
                    J2.c(payload as Qd.d_2, composer, 0)
                } else {
                    composer.W()
                }
                return Unit
            }

            5 -> {
                val parentBodyCardHeight: h1.t_2 = p1 as h1.t_2
                (composer as s_2).c0(-1541271084)
                val bodyLayout: K2_2 = payload as K2_2
                val spatialSpec: R0.v_2 = R0.v_2.DefaultSpatial
                // Both animated values come from h0.e_2.a with the same spec derived from
                // DefaultSpatial: one starts from bodyLayout.b and the other from bodyLayout.a.
                val bodyCardWidthAnimatable: W0_2 =
                    h0.e_2.a(bodyLayout.b, t1_2.x(spatialSpec, composer), null, composer, 0, 12)
                val bodyCardHeightAnimatable: W0_2 =
                    h0.e_2.a(bodyLayout.a, t1_2.x(spatialSpec, composer), null, composer, 0, 12)
                val filledModifier: h1.t_2 = C0_2.v(C0_2.f(parentBodyCardHeight, 1.0f), h1.c_2.k0, 2)
                val heightChanged: Boolean = composer.f(bodyCardHeightAnimatable)
                // Remembered offset block, rebuilt when the height animation changes.
                var offsetBlock: Any? = composer.Q()
                // The stored block is reused unless f reports a change for the height animatable
                // or the slot still holds the S0.m.a marker. In either of those cases a new Kb.E_2
                // is built and stored with n0.
                if (heightChanged || offsetBlock === S0.m.a) {
                    offsetBlock = Kb.E_2(bodyCardHeightAnimatable, 4)
                    composer.n0(offsetBlock)
                }
                @Suppress("UNCHECKED_CAST")
                val bodyWidthFraction: h1.t_2 =
                    p0.c_2.y(filledModifier, offsetBlock as Function1<Any?, Nothing>)
                // The width animatable's current value, read as d2.f_2, supplies X to C0_2.s, and
                // the result is returned after the group is closed.
                val bodyHeightFraction: h1.t_2 =
                    C0_2.s(bodyWidthFraction, (bodyCardWidthAnimatable.value as d2.f_2).X)
                composer.p(false)
                return bodyHeightFraction
            }

            6 -> {
                val bodyAnimationsState: h1.t_2 = p1 as h1.t_2
                (composer as s_2).c0(-1498516085)
                // The FastSpatial spec drives the scale and the FastEffects spec drives the
                // opacity, and both animations follow the same transition.
                val bodyHeightAnimationSpec: c0_2 =
                    t1_2.x(R0.v_2.FastSpatial, composer)
                val bodyOpacityAnimationSpec: c0_2 =
                    t1_2.x(R0.v_2.FastEffects, composer)
                val transition: q0_2 = payload as q0_2
                val linearEasing: v0_2 = h0.d_2.j
                val firstUpdatedState: Td.a_2 = transition.a
                val targetStateValue: l0_2 = transition.d
                val currentVisible: Boolean = firstUpdatedState.q() as Boolean
                composer.c0(-1553362193)
                // Scale runs between 0.8 for false and 1.0 for true. transition.a gives the
                // current state and transition.d the target, so a change from false to true
                // animates from 0.8 to 1.0.
                val initialScale: Float = if (currentVisible) 1.0f else 0.8f
                composer.p(false)
                val targetVisible: Boolean = targetStateValue.value as Boolean
                composer.c0(-1553362193)
                val bodyFirstScaleTarget: Float = if (targetVisible) 1.0f else 0.8f
                composer.p(false)
                transition.f()
                composer.c0(386845748)
                composer.p(false)
                val bodyFirstScale: o0_2 =
                    t0_2.d(transition, initialScale, bodyFirstScaleTarget, bodyHeightAnimationSpec, linearEasing, composer, 0x30000)
                val currentOpaque: Boolean = transition.a.q() as Boolean
                composer.c0(2073045083)
                // Opacity uses the same two states with 0.0 and 1.0, so a change from true to
                // false runs from 1.0 to 0.0.
                val initialOpacity: Float = if (currentOpaque) 1.0f else 0.0f
                composer.p(false)
                val targetOpaque: Boolean = targetStateValue.value as Boolean
                composer.c0(2073045083)
                val targetOpacity: Float = if (!targetOpaque) 0.0f else 1.0f
                composer.p(false)
                transition.f()
                composer.c0(-281714272)
                composer.p(false)
                val bodyTextOpacity: o0_2 =
                    t0_2.d(transition, initialOpacity, targetOpacity, bodyOpacityAnimationSpec, linearEasing, composer, 0x30000)
                // The current scale value is passed twice, followed by the opacity, then 0.0, with
                // 131064 as the last argument.
                val transitionedBodyAnimationsState: h1.t_2 = o1.B_2.s(
                    bodyAnimationsState,
                    (bodyFirstScale.n0.value as Number).toFloat(),
                    (bodyFirstScale.n0.value as Number).toFloat(),
                    (bodyTextOpacity.n0.value as Number).toFloat(),
                    0.0f,
                    null,
                    131064,
                )
                composer.p(false)
                return transitionedBodyAnimationsState
            }

            7 -> {
                // The modifier carries the test tag payment_method_error_tag, fills the width and
                // adds 16 in the second padding slot. Tags 8 and 10 build similar modifiers with
                // their own tags.
                val errorMessageModifier: h1.t_2 = p0.c_2.H(C0_2.f(H1.J_2.v(h1.q_2.a, "payment_method_error_tag"), 1.0f), 0.0f, 16f, 0.0f, 0.0f, 13)
                val errorMessage: ba.c_2? = (payload as Qa.b_2).g
                val localizedErrorMessage: String? = errorMessage?.let { s -> X5.l0_2.d(s, composer) }
                // A null error still emits the text element, using an empty string.
                i4_2.a(localizedErrorMessage ?: "", errorMessageModifier, null, null, composer, 48, 12)
                return Unit
            }

            8 -> {
                val errorMessage: ba.c_2? = (payload as Ta.o_2).Z
                val localizedErrorMessage: String? =
                    errorMessage?.let { s -> s.a0((composer as s_2).j(LocalContext) as Context) }
                val errorTextModifier: h1.t_2 = C0_2.f(H1.J_2.v(p0.c_2.H(h1.q_2.a, 0.0f, 16f, 0.0f, 0.0f, 13), "verification_error_tag"), 1.0f)
                i4_2.a(localizedErrorMessage ?: "", errorTextModifier, null, null, composer, 48, 12)
                return Unit
            }

            9 -> {
                // The body is skipped only when the bits under mask 17 equal 16 and F() returns
                // true, and in that case W runs.
                if ((changed and 17) == 16) {
                    val s = composer as s_2
                    if (s.F()) {
                        s.W()
                        return Unit
                    }
                }
                // The payload must be a Context, which resolves android.R.string.ok into the
                // button label.
                val buttonText: String = v7_2.a(android.R.string.ok).a0(payload as Context)
                (composer as s_2).c0(-443512897)
                val colors: Ka.c_2 = composer.j(Ka.h_2.c) as Ka.c_2
                composer.p(false)
                // Only the text, colors.q and the composer are supplied, with 131066 as the last
                // argument.
                p2_2.b(buttonText, null, colors.q, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066)
                return Unit
            }

            10 -> {
                val errorMessage: ba.c_2? = payload as ba.c_2?
                if (errorMessage != null) {
                    i4_2.a(errorMessage.a0((composer as s_2).j(LocalContext) as Context), p0.c_2.H(C0_2.f(H1.J_2.v(h1.q_2.a, "wallet_screen_error_tag"), 1.0f), 0.0f, 16f, 0.0f, 0.0f, 13), null, null, composer, 48, 12)
                }
                return Unit
            }

            11 -> {
                val secondaryButtonPayload: N_2 = payload as N_2
                val errorMessage: ba.b_2? = secondaryButtonPayload.b()
                // Nothing is shown when b() returns null.
                if (errorMessage != null) {
                    K5_2.k(X5.l0_2.d(errorMessage, composer), composer, 0)
                }
                return Unit
            }

            12 -> {
                if ((changed and 17) == 16) {
                    val s = composer as s_2
                    if (s.F()) {
                        s.W()
                        return Unit
                    }
                }
                // Draws the Qd.a_2 payload once the same skip check has passed.
                p4_2.a(payload as Qd.a_2, composer, 0)
                return Unit
            }

            13 -> {
                if ((changed and 17) == 16 && (composer as s_2).F()) {
                    composer.W()
                    return Unit
                }
                val label: ba.b_2 = payload as ba.b_2
                val errorText: String = label.a0((composer as s_2).j(LocalContext) as Context)
                // The text color comes from o1.t_2.c, which combines the float read at Z_2.a with
                // the color of the W_2 read at X_2.a.
                val baseColor: Long = (composer.j(X_2.a) as W_2).c()
                val textColor: Long = o1.t_2.c((composer.j(Z_2.a) as Number).toFloat(), baseColor)
                p2_2.b(errorText, null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, Ec.t_2.g(Ec.p_2.e, composer), composer, 0, 0, 65530)
                return Unit
            }

            14 -> {
                val innerPadding: z0_2 = p1 as z0_2
                val informationText: Kb.Z_2 = payload as Kb.Z_2
                var changed: Int = changed
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as s_2).f(innerPadding)) 4 else 2
                }
                // The padding bit is filled in the same way as in tag 3 before this skip check
                // runs.
                if ((changed and 19) == 18 && (composer as s_2).F()) {
                    composer.W()
                    return Unit
                }
                // Y comes from m0 when j0.o_2.u(composer) returns true and from l0 otherwise, and
                // innerPadding is applied to the base h1.q_2.a modifier.
                G0_2.a(
                    A4_2.b(informationText.n0, composer, 0),
                    null,
                    innerPadding.a(h1.q_2.a, h1.c_2.o0),
                    o1.B_2.c((if (j0.o_2.u(composer)) informationText.m0 else informationText.l0).Y),
                    composer,
                    48,
                    0,
                )
                return Unit
            }

            else -> {
                // Reached for every tag outside 0 to 14.
                if ((changed and 17) == 16) {
                    val s = composer as s_2
                    if (s.F()) {
                        s.W()
                        return Unit
                    }
                }
                val bodyTextContentConfig: bb.J2 = (payload as Kb.k_2).b
                val brand: u2_2? = bodyTextContentConfig.l0
                // style is null whenever brand is null, and it is passed to P with 11 unchanged.
                val style: String? = brand?.p0
                // The message id comes from z2_2.d applied to the config, with 6 as the last
                // argument.
                val msgString: Int = z2_2.d(bodyTextContentConfig, null, 6)
                val bodyTextAlignment: h1.j_2 =
                    h1.c_2.i0

                val bodyTextHorizontalAlignmentModifier: h1.t_2 = C0_2.s(C0_2.h(h1.q_2.a, S_2.a), S_2.b)
                y2_2.b(msgString, null, bodyTextAlignment, O1.p_2.a(bodyTextHorizontalAlignmentModifier, false, P(style, 11)), composer, 432)
                return Unit
            }
        }
    }
}
