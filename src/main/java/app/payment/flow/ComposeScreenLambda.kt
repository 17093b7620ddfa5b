/*
 * Routes one two-argument invoke to one of thirty bodies chosen by the integer kind, using first
 * and second as that body's captured inputs. Kinds 0 to 25 run inline, kinds 26 to 28 go to three
 * private helpers, and any other value, negative ones included, runs the final else body. Each
 * body reads p1 as the composer and p2 as a Number of change flags. It then either takes the skip
 * path through W or builds its content, and every path returns Cd.E_2.a. Recurring steps are a
 * remember pattern built from Q, S0.m.a and n0 inside a c0 key and p(false), and a node emission
 * that opens with g0 and closes with p(true).
 */
package app.payment.flow

import Hc.M1_2
import Hc.r2_2
import K0.p2_2
import Kb.E1_2
import O0.G1_2
import O0.g3_2
import O0.i2_2
import O0.z1_2
import S0.W0_2
import W5.A2
import W5.B2_2
import W5.C4_2
import W5.R2_2
import W5.o4_2
import W5.s3_2
import W5.w2_2
import X5.N6
import X5.Q6_2
import X5.R4_2
import X5.R6_2
import android.content.Context
import com.stripe.android.link.LinkActivity
import com.stripe.android.paymentelement.embedded.form.FormActivity
import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.CvcRecollectionActivity
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingActivity
import com.stripe.android.paymentsheet.ui.PrimaryButton

// Composable lambdas merged into one class; kind selects which body runs.
@Suppress("UNCHECKED_CAST")
class ComposeScreenLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Qd.d_2<Any?, Any?, Any?> {
    /**
     * Each kind expects fixed runtime types for first and second. Building this class with a kind
     * whose casts don't match the captured values throws ClassCastException when invoke reaches
     * the cast. Several kinds cast before the change check, so that failure can occur even on the
     * skip path. Two gate styles occur. Kinds 0 to 4, kinds 14 to 25, the else body and the
     * helpers test (flags and 3) == 2 and then call F(). Kinds 5 to 13 pass (flags and 1) and
     * (flags and 3) != 2 to T.
     */
    override fun invoke(p1: Any?, p2: Any?): Any = when (kind) {
        0 -> {
            val composer = p1 as S0.n_2
            val changed = (p2 as Number).toInt()
            val activity = second as LinkActivity
            // Both casts above run before the change check, so a mismatched first or second fails
            // here even when the body would be skipped.
            val linkInteractor = first as J_2
            // Skip recomposition when nothing changed.
            if ((changed and 3) == 2 && (composer as S0.s_2).F()) {
                composer.W()
                Cd.E_2.a
            } else {
                val composerImpl = composer as S0.s_2
                composerImpl.c0(2139306004)
                // h(linkInteractor) is checked first. When it reports a change, or when Q returns
                // S0.m.a, l(1, linkInteractor) is built and passed to n0. Otherwise the value from
                // Q is used as the function.
                val block = composerImpl.h(linkInteractor)
                var value = composerImpl.Q()
                if (block || value == S0.m.a) {
                    value = l(1, linkInteractor)
                    composerImpl.n0(value)
                }
                val any = value as Function1<Any?, Any?>
                composerImpl.p(false)
                // targetState comes from s3_2.m applied to the remembered function. It is both a
                // key of the next remember group and an argument to K0_2.a.
                val targetState = s3_2.m(any, composerImpl, 1)
                composerImpl.c0(2139308455)
                // `or` is Kotlin's non-short-circuit Boolean operator, so h runs for all three
                // values on every pass. r_2 is rebuilt when any of linkInteractor, targetState or
                // activity changed, or when Q returns S0.m.a.
                val predicate = composerImpl.h(linkInteractor) or composerImpl.h(targetState) or composerImpl.h(activity)
                var value2 = composerImpl.Q()
                if (predicate || value2 == S0.m.a) {
                    value2 = r_2(linkInteractor, targetState, activity, null, 0)
                    composerImpl.n0(value2)
                }
                val any2 = value2 as Qd.d_2<Any?, Any?, Any?>
                composerImpl.p(false)
                // The rebuilt or reused r_2 function goes to S0.t_2.g with Cd.E_2.a as a fixed
                // third argument. K0_2.a then receives the interactor and targetState with the
                // flag value 64.
                S0.t_2.g(any2, composerImpl, Cd.E_2.a)
                K0_2.a(linkInteractor, targetState, composerImpl, 64)
                Cd.E_2.a
            }
        }
        1 -> {
            val composer = p1 as S0.n_2
            val changed2 = (p2 as Number).toInt()
            // second is cast to W0_2 before the gate, but getValue is only called on the compose
            // path.
            val ioState = second as W0_2
            if ((changed2 and 3) == 2 && (composer as S0.s_2).F()) {
                composer.W()
                Cd.E_2.a
            } else {
                val value3: String
                val expand = first as Hc.T0_2
                // When expand.b is true, the value formatted by X5.l0_2.d becomes the single
                // element of arr, and C4_2.b receives it together with 2131886775. When false, the
                // formatted value itself is the text. Each branch opens its own c0 key and closes
                // with p(false).
                if (expand.b) {
                    val arr = arrayOfNulls<Any>(1)
                    val composerImpl = composer as S0.s_2
                    composerImpl.c0(-1043393578)
                    arr[0] = X5.l0_2.d(ioState.getValue() as ba.c_2, composerImpl)
                    value3 = C4_2.b(2131886775, arr, composerImpl)
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as S0.s_2
                    composerImpl.c0(-1043195395)
                    value3 = X5.l0_2.d(ioState.getValue() as ba.c_2, composerImpl)
                    composerImpl.p(false)
                }
                // R2_2.a receives whichever text was chosen, with a null second argument and the
                // trailing 0 and 2.
                R2_2.a(value3, null, composer, 0, 2)
                Cd.E_2.a
            }
        }
        2 -> {
            val composer = p1 as S0.n_2
            if (((p2 as Number).toInt() and 3) == 2 && (composer as S0.s_2).F()) {
                composer.W()
                Cd.E_2.a
            } else {
                // h1.q_2.a is kept as the base and reused later for the subtitle and the trailing
                // item, so those start from the base rather than from the height and padding built
                // here.
                val modifier = h1.q_2.a
                // The base is first given p0.C0_2.f with 1f. The result then goes through
                // p0.C0_2.b with 0f, Ka.h_2.f and 1.
                val heightModifier = p0.C0_2.b(p0.C0_2.f(modifier, 1f), 0f, Ka.h_2.f, 1)
                val padding = 20f
                // padding is 20f. Here it is the first padding value with mask 2. The same 20f
                // later reaches p0.c_2.H as the leading value for the subtitle and for the
                // trailing item.
                val paddedModifier = p0.c_2.F(heightModifier, padding, 0f, 2)
                val alignment = h1.c_2.o0
                val cOrdersContentState = first as La.k_2
                val onClick = second as Qd.a_2<Any?>
                // rowPolicy pairs p0.h_2.a with the alignment h1.c_2.o0 and is applied under
                // G1.g_2.g once the node is emitted.
                val rowPolicy = p0.x0_2.a(p0.h_2.a, alignment, composer, 48)
                val compositeKeyHash = S0.t_2.v(composer)
                val composerImpl = composer as S0.s_2
                val locals = composerImpl.l()
                val modifier2 = h1.a_2.c(composer, paddedModifier)
                // Emit the layout node and apply its policy, locals and modifier.
                val factory = G1.g_2.b
                composerImpl.g0()
                if (composerImpl.S) composerImpl.k(factory) else composerImpl.q0()
                S0.t_2.N(G1.g_2.g, composer, rowPolicy)
                S0.t_2.N(G1.g_2.f, composer, locals)
                val setHash = G1.g_2.j
                // B0.c_2.w runs when S is true or when Q returns an int other than
                // compositeKeyHash. For example, with S false and Q and the hash both equal to 17,
                // the call is skipped.
                if (composerImpl.S || composerImpl.Q() != compositeKeyHash) {
                    B0.c_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                }
                S0.t_2.N(G1.g_2.d, composer, modifier2)
                val booleanValue = cOrdersContentState.b
                val subtitle = cOrdersContentState.c
                // cOrdersContentState.b picks the leading item. True calls o4_2.a with 2131165955,
                // the text from C4_2.c(2131886698) and onClick. False calls o4_2.c with field a
                // and no click handler.
                if (booleanValue) {
                    composerImpl.c0(-1377341637)
                    val id = C4_2.c(composer, 2131886698)
                    o4_2.a(2131165955, id, null, onClick, composer, 0, 4)
                    composerImpl.p(false)
                } else {
                    composerImpl.c0(-1377082229)
                    o4_2.c(cOrdersContentState.a, null, composer, 0)
                    composerImpl.p(false)
                }
                // A non-null subtitle is formatted through X5.l0_2.d and passed to p2_2.b. A null
                // subtitle instead passes a weight element to p0.c_2.h. Each outcome has its own
                // c0 key.
                if (subtitle != null) {
                    composerImpl.c0(-1376918363)
                    val value5 = X5.l0_2.d(subtitle, composer)
                    composerImpl.c0(-443512897)
                    // colors and typography are each read through j inside their own c0 group.
                    // textColor is taken from colors.m, and textStyle is built from R1.Q_2 with
                    // W5.j_2.d(18) and W5.j_2.d(26) and then passed through Ka.i_2.a.
                    val colors = composerImpl.j(Ka.h_2.c) as Ka.c_2
                    composerImpl.p(false)
                    val textColor = colors.m
                    composerImpl.c0(-1418551394)
                    val typography = composerImpl.j(Ka.h_2.b) as Ka.f_2
                    composerImpl.p(false)
                    val textStyle = Ka.i_2.a(R1.Q_2(0L, W5.j_2.d(18), V1.s_2.m0, V1.i_2.X, 0L, 0, W5.j_2.d(26), null, null, 16646105))
                    val modifier5 = p0.C0_2.f(modifier, 1f)
                    // p0.c_2.H gets 20f as its first value with mask 14, on top of a full-width
                    // base.
                    val modifier6 = p0.c_2.H(modifier5, padding, 0f, 0f, 0f, 14)
                    p2_2.b(value5, modifier6, textColor, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, textStyle, composer, 48, 3120, 55288)
                    composerImpl.p(false)
                } else {
                    composerImpl.c0(-1376485479)
                    val weight = 1f
                    // weight is fixed at 1f, so the greater-than-zero test is true and q0.a_2.a is
                    // not reached. p0.i0_2 then receives 1f and true.
                    if (!(weight > 0.0)) {
                        q0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val layoutWeight = p0.i0_2(weight, true)
                    p0.c_2.h(composer, layoutWeight)
                    composerImpl.p(false)
                }
                // This group is always opened and closed, but its body runs only when b is false.
                // So onClick reaches exactly one o4_2.a call either way: the leading one when b is
                // true, and this trailing one with 2131165961 and flag 384 when b is false.
                composerImpl.c0(-1706967764)
                if (!cOrdersContentState.b) {
                    val id3 = C4_2.c(composer, 2131886740)
                    val modifier7 = p0.c_2.H(modifier, padding, 0f, 0f, 0f, 14)
                    o4_2.a(2131165961, id3, modifier7, onClick, composer, 384, 0)
                }
                composerImpl.p(false)
                // The p(false) above closes the group opened just before the trailing item. This
                // p(true) pairs with the g0 call before the node emission.
                composerImpl.p(true)
                Cd.E_2.a
            }
        }
        3 -> {
            val composer = p1 as S0.n_2
            if (((p2 as Number).toInt() and 3) == 2 && (composer as S0.s_2).F()) {
                composer.W()
                Cd.E_2.a
            } else {
                // m1.d_2.k combines a full-width base with first as m1.z_2. r2_2.c then gets
                // second as M1_2, true as its second argument and flags 432 and 1008. Kind 14
                // makes the same call with a computed second argument and 3456.
                val modifier9 = m1.d_2.k(p0.C0_2.f(h1.q_2.a, 1f), first as m1.z_2)
                r2_2.c(second as M1_2, true, 7, modifier9, null, 0, 0, null, false, false, composer, 432, 1008)
                Cd.E_2.a
            }
        }
        4 -> {
            val composer = p1 as S0.n_2
            val changed3 = (p2 as Number).toInt()
            val onDismiss = second as Qd.a_2<Any?>
            val user = first as m1.m
            if ((changed3 and 3) == 2 && (composer as S0.s_2).F()) {
                composer.W()
                Cd.E_2.a
            } else {
                val composerImpl = composer as S0.s_2
                composerImpl.c0(365170269)
                // `or` does not short-circuit, so both h(user) and f(onDismiss) run. A change in
                // either, or Q returning S0.m.a, rebuilds Lb.f0_2(user, onDismiss, 0).
                val changedAny = composerImpl.h(user) or composerImpl.f(onDismiss)
                var value7 = composerImpl.Q()
                if (changedAny || value7 == S0.m.a) {
                    value7 = Lb.f0_2(user, onDismiss, 0)
                    composerImpl.n0(value7)
                }
                val action = value7 as Qd.a_2<Any?>
                composerImpl.p(false)
                // W5.w_2.a receives a constant true, the remembered action and flag 6.
                W5.w_2.a(true, action, composerImpl, 6)
                Cd.E_2.a
            }
        }
        5 -> {
            val composer = p1 as S0.s_2
            val changed4 = (p2 as Number).toInt()
            // Worked flags: 6 gives 6 and 3 = 2, so shouldCompose is false and the first argument
            // to T is 0. 7 gives 3, so shouldCompose is true with first argument 1. Whenever T
            // returns false, W is called instead of building the content.
            val shouldCompose = (changed4 and 3) != 2
            if (composer.T(changed4 and 1, shouldCompose)) {
                // p0.C0_2.a applies O0.p_2.c and O0.p_2.d to the base, and p0.c_2.C then adds
                // first as p0.r0_2.
                val modifier12 = p0.c_2.C(p0.C0_2.a(h1.q_2.a, O0.p_2.c, O0.p_2.d), first as p0.r0_2)
                val arrangement = p0.h_2.e
                val alignment = h1.c_2.o0
                val content = second as Qd.e_2<Any?, Any?, Any?, Any?>
                val rowPolicy = p0.x0_2.a(arrangement, alignment, composer, 54)
                // Here the key hash is Long.hashCode(composer.T), while kinds 2, 17 and 25 use
                // S0.t_2.v(composer). In both styles, B0.c_2.w runs only when S is true or Q
                // returns a different int.
                val keyHash = java.lang.Long.hashCode(composer.T)
                val locals = composer.l()
                val modifier14 = h1.a_2.c(composer, modifier12)
                val factory = G1.g_2.b
                composer.g0()
                if (composer.S) composer.k(factory) else composer.q0()
                S0.t_2.N(G1.g_2.g, composer, rowPolicy)
                S0.t_2.N(G1.g_2.f, composer, locals)
                val setHash = G1.g_2.j
                if (composer.S || composer.Q() != keyHash) {
                    B0.c_2.w(keyHash, composer, keyHash, setHash)
                }
                S0.t_2.N(G1.g_2.d, composer, modifier14)
                // content runs after the policy, locals and modifier have been applied and before
                // p(true). It receives p0.A0_2.a and flag 6.
                content.invoke(p0.A0_2.a, composer, 6)
                composer.p(true)
                Cd.E_2.a
            } else {
                composer.W()
                Cd.E_2.a
            }
        }
        6 -> {
            val composer = p1 as S0.s_2
            val changed5 = (p2 as Number).toInt()
            val shouldCompose = (changed5 and 3) != 2
            if (composer.T(changed5 and 1, shouldCompose)) {
                val state = first as O0.s3_2
                val content = second as Qd.d_2<Any?, Any?, Any?>
                // g3_2.a receives the j field of first and the content from second with flag 0. No
                // remember step or node emission happens in this kind.
                g3_2.a(state.j, content, composer, 0)
                Cd.E_2.a
            } else {
                composer.W()
                Cd.E_2.a
            }
        }
        7 -> {
            val composer = p1 as S0.s_2
            val changed6 = (p2 as Number).toInt()
            val ioState2 = first as W0_2
            val shouldCompose = (changed6 and 3) != 2
            if (composer.T(changed6 and 1, shouldCompose)) {
                // E1.H_2.m is given the base modifier and the literal "indicator".
                val indicatorModifier = E1.H_2.m(h1.q_2.a, "indicator")
                // f(ioState2) reporting a change, or Q returning S0.m.a, rebuilds Kb.E_2(ioState2,
                // 3). That function is then passed to o1.B_2.r with the tagged modifier.
                val block4 = composer.f(ioState2)
                var value9 = composer.Q()
                if (block4 || value9 == S0.m.a) {
                    value9 = Kb.E_2(ioState2, 3)
                    composer.n0(value9)
                }
                val layerModifier = o1.B_2.r(indicatorModifier, value9 as Function1<Any?, Any?>)
                // The color is field c of second as O0.I0_2, and the shape comes from
                // G1_2.b(R0.x_2.c). j0.o_2.f combines both with the layered modifier before
                // p0.n_2.a receives it with flag 0.
                val indicatorColor = (second as O0.I0_2).c
                val shape = G1_2.b(R0.x_2.c, composer)
                val backgroundModifier = j0.o_2.f(layerModifier, indicatorColor, shape)
                p0.n_2.a(backgroundModifier, composer, 0)
                Cd.E_2.a
            } else {
                composer.W()
                Cd.E_2.a
            }
        }
        8 -> {
            val composer = p1 as S0.s_2
            val changed7 = (p2 as Number).toInt()
            val shouldCompose = (changed7 and 3) != 2
            if (composer.T(changed7 and 1, shouldCompose)) {
                val content = first as a1.d_2
                val themeParams = second as z1_2
                // Unlike kinds 5 and 25, the value applied under G1.g_2.g is p0.n_2.d(h1.c_2.X,
                // false) rather than a row or column policy. The modifier is the plain base.
                val modifier16 = p0.n_2.d(h1.c_2.X, false)
                val keyHash = java.lang.Long.hashCode(composer.T)
                val locals = composer.l()
                val modifier18 = h1.a_2.c(composer, h1.q_2.a)
                val factory = G1.g_2.b
                composer.g0()
                if (composer.S) composer.k(factory) else composer.q0()
                S0.t_2.N(G1.g_2.g, composer, modifier16)
                S0.t_2.N(G1.g_2.f, composer, locals)
                val setHash = G1.g_2.j
                if (composer.S || composer.Q() != keyHash) {
                    B0.c_2.w(keyHash, composer, keyHash, setHash)
                }
                S0.t_2.N(G1.g_2.d, composer, modifier18)
                // content from first is called with second as its first argument and flag 6,
                // inside the emitted node.
                content.invoke(themeParams, composer, 6)
                composer.p(true)
                Cd.E_2.a
            } else {
                composer.W()
                Cd.E_2.a
            }
        }
        9 -> {
            val composer = p1 as S0.s_2
            val changed8 = (p2 as Number).toInt()
            val shouldCompose = (changed8 and 3) != 2
            if (composer.T(changed8 and 1, shouldCompose)) {
                // second is handed straight to first's invoke with flag 0. Kinds 10 and 13 repeat
                // this pass-through shape with an ArrayList and flag 0, and with a P0.Z_2 and flag
                // 6.
                val interactor3 = first as Qd.e_2<Any?, Any?, Any?, Any?>
                val value = second as i2_2
                val sUtils = value
                interactor3.invoke(sUtils, composer, 0)
                Cd.E_2.a
            } else {
                composer.W()
                Cd.E_2.a
            }
        }
        10 -> {
            val composer = p1 as S0.s_2
            val changed9 = (p2 as Number).toInt()
            val shouldCompose = (changed9 and 3) != 2
            if (composer.T(changed9 and 1, shouldCompose)) {
                val content = first as Qd.e_2<Any?, Any?, Any?, Any?>
                // The cast is to ArrayList<*>, so any other List implementation held in second
                // fails here with ClassCastException.
                val items = second as ArrayList<*>
                val list = items
                content.invoke(list, composer, 0)
                Cd.E_2.a
            } else {
                composer.W()
                Cd.E_2.a
            }
        }
        11 -> {
            val composer = p1 as S0.s_2
            val changed10 = (p2 as Number).toInt()
            val shouldCompose = (changed10 and 3) != 2
            if (composer.T(changed10 and 1, shouldCompose)) {
                val mutableState = first as S0.b0_2<*>
                // The only rebuild condition is Q returning S0.m.a. Unlike kinds 7 and 12, there
                // is no change check on the captured value before D0.i_2(mutableState, 6) is
                // built.
                val block10 = composer.Q()
                var value12 = block10
                if (block10 == S0.m.a) {
                    value12 = D0.i_2(mutableState, 6)
                    composer.n0(value12)
                }
                // E1.H_2.n receives the base and the remembered function, and the result is the
                // modifier passed to h1.a_2.c.
                val positionModifier = E1.H_2.n(h1.q_2.a, value12 as Function1<Any?, Any?>)
                val content = second as a1.d_2
                val modifier19 = p0.n_2.d(h1.c_2.X, false)
                val keyHash = java.lang.Long.hashCode(composer.T)
                val locals = composer.l()
                val modifier21 = h1.a_2.c(composer, positionModifier)
                val factory = G1.g_2.b
                composer.g0()
                if (composer.S) composer.k(factory) else composer.q0()
                S0.t_2.N(G1.g_2.g, composer, modifier19)
                S0.t_2.N(G1.g_2.f, composer, locals)
                val setHash = G1.g_2.j
                if (composer.S || composer.Q() != keyHash) {
                    B0.c_2.w(keyHash, composer, keyHash, setHash)
                }
                S0.t_2.N(G1.g_2.d, composer, modifier21)
                // This kind and kind 12 finish with o.D_2.p(0, content, composer, true). Kinds 5,
                // 8 and 25 instead call content directly and then p(true).
                o.D_2.p(0, content, composer, true)
                Cd.E_2.a
            } else {
                composer.W()
                Cd.E_2.a
            }
        }
        12 -> {
            val composer = p1 as S0.s_2
            val changed11 = (p2 as Number).toInt()
            val str = first as String
            val shouldCompose = (changed11 and 3) != 2
            if (composer.T(changed11 and 1, shouldCompose)) {
                // f(str) reporting a change, or Q returning S0.m.a, rebuilds Hc.P(str, 6).
                // O1.p_2.a then receives the base, false and that function.
                val block14 = composer.f(str)
                var value13 = composer.Q()
                if (block14 || value13 == S0.m.a) {
                    value13 = Hc.P(str, 6)
                    composer.n0(value13)
                }
                val properties = value13 as Function1<Any?, Any?>
                val modifier24 = O1.p_2.a(h1.q_2.a, false, properties)
                val content = second as a1.d_2
                val modifier25 = p0.n_2.d(h1.c_2.X, false)
                val keyHash = java.lang.Long.hashCode(composer.T)
                val locals = composer.l()
                val modifier27 = h1.a_2.c(composer, modifier24)
                val factory = G1.g_2.b
                composer.g0()
                if (composer.S) composer.k(factory) else composer.q0()
                S0.t_2.N(G1.g_2.g, composer, modifier25)
                S0.t_2.N(G1.g_2.f, composer, locals)
                val setHash = G1.g_2.j
                if (composer.S || composer.Q() != keyHash) {
                    B0.c_2.w(keyHash, composer, keyHash, setHash)
                }
                S0.t_2.N(G1.g_2.d, composer, modifier27)
                o.D_2.p(0, content, composer, true)
                Cd.E_2.a
            } else {
                composer.W()
                Cd.E_2.a
            }
        }
        13 -> {
            val composer = p1 as S0.s_2
            val changed12 = (p2 as Number).toInt()
            val shouldCompose = (changed12 and 3) != 2
            if (composer.T(changed12 and 1, shouldCompose)) {
                val content = first as Qd.e_2<Any?, Any?, Any?, Any?>
                val value = second as P0.Z_2
                val argument = value
                // Flag 6 is passed here, while kinds 9 and 10 pass 0 in the same position.
                content.invoke(argument, composer, 6)
                Cd.E_2.a
            } else {
                composer.W()
                Cd.E_2.a
            }
        }
        14 -> {
            val composer = p1 as S0.n_2
            val changed13 = (p2 as Number).toInt()
            if ((changed13 and 3) == 2 && (composer as S0.s_2).F()) {
                composer.W()
                Cd.E_2.a
            } else {
                val paddedModifier = p0.c_2.F(h1.q_2.a, 0f, 4f, 1)
                // isEnabled is the negation of field f. For example, f true passes false to
                // r2_2.c.
                val isEnabled = !(first as Ra.g_2).f
                // The modifier is p0.c_2.F(base, 0f, 4f, 1), and the flags are 3456 and 1008.
                // Apart from these, the call matches kind 3.
                r2_2.c(second as M1_2, isEnabled, 7, paddedModifier, null, 0, 0, null, false, false, composer, 3456, 1008)
                Cd.E_2.a
            }
        }
        15 -> {
            val composer = p1 as S0.n_2
            if (((p2 as Number).toInt() and 3) == 2 && (composer as S0.s_2).F()) {
                composer.W()
                Cd.E_2.a
            } else {
                // H1.J_2.v receives the base and the literal tag string.
                val testTag = H1.J_2.v(h1.q_2.a, "wallet_screen_dialog_button_tag")
                val affirmativeAction = first as Qd.a_2<Any?>
                // a1.e_2.d builds the content from D0.t_2(9, context) using the context in second.
                val content = a1.e_2.d(-1375463685, D0.t_2(9, second as Context), composer)
                // K0.Y_2.l receives first as its action, the tagged modifier, false, four nulls,
                // the content and flags 805306416 and 508.
                K0.Y_2.l(affirmativeAction, testTag, false, null, null, null, null, content, composer, 805306416, 508)
                Cd.E_2.a
            }
        }
        16 -> {
            val composer = p1 as S0.n_2
            val changed15 = (p2 as Number).toInt()
            val ioState3 = second as W0_2
            if ((changed15 and 3) == 2 && (composer as S0.s_2).F()) {
                composer.W()
                Cd.E_2.a
            } else {
                // Each getValue call reads the state again. Fields a, b and c of Yb.y_2 go to N6.d
                // together with the remembered handler.
                val text = (ioState3.getValue() as Yb.y_2).a
                val flag = (ioState3.getValue() as Yb.y_2).b
                val details = (ioState3.getValue() as Yb.y_2).c
                // first is the activity, and its l0 value cast to Yb.x_2 keys the handler.
                val value14 = (first as CvcRecollectionActivity).l0.getValue() as Yb.x_2
                val composerImpl = composer as S0.s_2
                composerImpl.c0(-32756352)
                val block16 = composerImpl.h(value14)
                var value15 = composerImpl.Q()
                if (block16 || value15 == S0.m.a) {
                    // When h(value14) reports a change or Q returns S0.m.a, a new Ua.M_2 is
                    // created over value14. It carries the name and signature strings of
                    // handleViewAction with the numbers 1 and 12.
                    value15 = Ua.M_2(1, value14, Yb.x_2::class.java, "handleViewAction", "handleViewAction(Lcom/stripe/android/paymentsheet/paymentdatacollection/cvcrecollection/CvcRecollectionViewAction;)V", 0, 12)
                    composerImpl.n0(value15)
                }
                val handleViewAction = value15 as Xd.e_2<*>
                composerImpl.p(false)
                N6.d(text, flag, details, handleViewAction as Function1<Any?, Any?>, composerImpl, 0)
                Cd.E_2.a
            }
        }
        17 -> {
            val composer = p1 as S0.n_2
            val changed16 = (p2 as Number).toInt()
            if ((changed16 and 3) == 2 && (composer as S0.s_2).F()) {
                composer.W()
                Cd.E_2.a
            } else {
                // The background uses Ec.t_2.k(composer).i.h() with the shape o1.B_2.b. p0.c_2.C
                // then adds the padding from Ec.t_2.j().
                val backgroundModifier = j0.o_2.f(h1.q_2.a, Ec.t_2.k(composer).i.h(), o1.B_2.b)
                val dimensions = Ec.p_2.a
                val modifier32 = p0.c_2.C(backgroundModifier, Ec.t_2.j())
                val viewModel = first as Yb.B_2
                val ioState4 = second as W0_2
                // The column policy pairs p0.h_2.c with h1.c_2.q0 and is applied under G1.g_2.g.
                val columnPolicy = p0.u_2.a(p0.h_2.c, h1.c_2.q0, composer, 0)
                val compositeKeyHash = S0.t_2.v(composer)
                val composerImpl = composer as S0.s_2
                val locals = composerImpl.l()
                val modifier33 = h1.a_2.c(composer, modifier32)
                val factory = G1.g_2.b
                composerImpl.g0()
                if (composerImpl.S) composerImpl.k(factory) else composerImpl.q0()
                S0.t_2.N(G1.g_2.g, composer, columnPolicy)
                S0.t_2.N(G1.g_2.f, composer, locals)
                val setHash = G1.g_2.j
                if (composerImpl.S || composerImpl.Q() != compositeKeyHash) {
                    B0.c_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                }
                S0.t_2.N(G1.g_2.d, composer, modifier33)
                // N6.e runs before N6.b inside the emitted node, and both run before the closing
                // p(true).
                N6.e(composer, 0)
                // Fields a, d and c of Yb.y_2 are used here, where kind 16 uses a, b and c.
                val id8 = (ioState4.getValue() as Yb.y_2).a
                val flag = (ioState4.getValue() as Yb.y_2).d
                val block18 = (ioState4.getValue() as Yb.y_2).c
                composerImpl.c0(575389069)
                // h(viewModel) reporting a change, or Q returning S0.m.a, creates a Ua.M_2 over
                // the view model with the onCvcChanged name and signature. It is passed to n0 and
                // then used as value17.
                val ctrl = composerImpl.h(viewModel)
                var value17 = composerImpl.Q()
                if (ctrl || value17 == S0.m.a) {
                    val reference = Ua.M_2(1, viewModel, Yb.B_2::class.java, "onCvcChanged", "onCvcChanged(Ljava/lang/String;)V", 0, 13)
                    composerImpl.n0(reference)
                    value17 = reference
                }
                val onCvcChanged = value17 as Xd.e_2<*>
                composerImpl.p(false)
                N6.b(id8, flag, block18, onCvcChanged as Function1<Any?, Any?>, composer, 0)
                composerImpl.p(true)
                Cd.E_2.a
            }
        }
        18 -> {
            val composer = p1 as S0.n_2
            val changed17 = (p2 as Number).toInt()
            val fragmentInstance = first as PollingActivity
            // The cast of first and the read of m0 both happen before the change check, so they
            // run on the skip path too.
            val pollingResult = fragmentInstance.m0
            if ((changed17 and 3) == 2 && (composer as S0.s_2).F()) {
                composer.W()
                Cd.E_2.a
            } else {
                val companionValue = PollingActivity.n0
                val qrCode = fragmentInstance.k().k0
                // Both conditions must hold: the d flag of the Zb.o_2 in second must be true, and
                // k().k0 must be non-null. For example, d true with k0 null goes to Q6_2.d.
                if (((second as S0.b0_2<*>).getValue() as Zb.o_2).d && qrCode != null) {
                    val composerImpl = composer as S0.s_2
                    // The outer key opened here is closed by the last p(false) in this branch. The
                    // inner key opened next is closed by the first p(false).
                    composerImpl.c0(22026081)
                    val text = fragmentInstance.k().X
                    val state = pollingResult.getValue() as Zb.w_2
                    composerImpl.c0(-1800399082)
                    // h(state) reporting a change, or Q returning S0.m.a, creates a Ta.h_2 over
                    // the Zb.w_2 state with the hideQrCode name and signature.
                    val block20 = composerImpl.h(state)
                    var value19 = composerImpl.Q()
                    if (block20 || value19 == S0.m.a) {
                        val reference = Ta.h_2(0, state, Zb.w_2::class.java, "hideQrCode", "hideQrCode()V", 0, 17)
                        composerImpl.n0(reference)
                        value19 = reference
                    }
                    val hideQrCode = value19 as Xd.e_2<*>
                    composerImpl.p(false)
                    // R6_2.a receives the non-null qrCode, the text from k().X and the handler
                    // cast to a no-argument callback.
                    R6_2.a(qrCode, text, hideQrCode as Qd.a_2<Any?>, composerImpl, 0)
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as S0.s_2
                    composerImpl.c0(22280281)
                    val state = pollingResult.getValue() as Zb.w_2
                    val modifier = null
                    // The fallback path reads the same pollingResult state and passes it to Q6_2.d
                    // with a null modifier.
                    Q6_2.d(state, modifier, composerImpl, 0)
                    composerImpl.p(false)
                }
                Cd.E_2.a
            }
        }
        19 -> {
            val composer = p1 as S0.n_2
            if (((p2 as Number).toInt() and 3) == 2 && (composer as S0.s_2).F()) {
                composer.W()
                Cd.E_2.a
            } else {
                val brand = first as E1_2
                // Kinds 19 and 20 make the same A2.f call with flag 48. They differ only in the
                // type of first and in the dc.q0_2 code: Complete here, Custom in kind 20.
                val code = dc.q0_2.Complete
                val modifier = null
                A2.f(brand, code, modifier, second as app.compose.foundation.A0_2, composer, 48)
                Cd.E_2.a
            }
        }
        20 -> {
            val composer = p1 as S0.n_2
            if (((p2 as Number).toInt() and 3) == 2 && (composer as S0.s_2).F()) {
                composer.W()
                Cd.E_2.a
            } else {
                val brand2 = first as Kb.U_2
                val code2 = dc.q0_2.Custom
                val modifier = null
                A2.f(brand2, code2, modifier, second as app.compose.foundation.A0_2, composer, 48)
                Cd.E_2.a
            }
        }
        21 -> {
            val composer = p1 as S0.n_2
            val changed20 = (p2 as Number).toInt()
            val subscriptionsFragment = first as gc.b_2
            if ((changed20 and 3) == 2 && (composer as S0.s_2).F()) {
                composer.W()
                Cd.E_2.a
            } else {
                // R4_2.a is applied to p0.g to get stateHolder.
                val stateHolder = R4_2.a(subscriptionsFragment.p0.g, composer, 0)
                val current = stateHolder.getValue() as Tb.r_2
                val composerImpl = composer as S0.s_2
                composerImpl.c0(-1096661425)
                // When f(current) reports a change or Q returns S0.m.a, the flow is rebuilt from
                // q() on the state's current value. R4_2.a is then applied again to that flow.
                val block22 = composerImpl.f(current)
                var value21 = composerImpl.Q()
                if (block22 || value21 == S0.m.a) {
                    value21 = (stateHolder.getValue() as Tb.r_2).q()
                    composerImpl.n0(value21)
                }
                val flow = value21 as fe.b0_2<*>
                composerImpl.p(false)
                val statsDialogState = R4_2.a(flow, composerImpl, 0)
                val value25 = statsDialogState.getValue() as dc.B0_2
                // isProcessing comes from p0.a(). isEnabled negates the Boolean held in second, so
                // true there passes false.
                val isProcessing = subscriptionsFragment.p0.a()
                val isEnabled = !((second as S0.b0_2<*>).getValue() as Boolean)
                val subscriptionsFragment2 = first as gc.b_2
                composerImpl.c0(-1096651208)
                // first is cast again to the same object. h on it gates a Ta.h_2 over the fragment
                // with the handleBackPressed name and signature.
                val block23 = composerImpl.h(subscriptionsFragment2)
                var value22 = composerImpl.Q()
                if (block23 || value22 == S0.m.a) {
                    value22 = Ta.h_2(0, subscriptionsFragment2, gc.b_2::class.java, "handleBackPressed", "handleBackPressed()V", 0, 21)
                    composerImpl.n0(value22)
                }
                val handleBackPressed = value22 as Xd.e_2<*>
                composerImpl.p(false)
                // dc.y0_2.c takes 0f, 0, the back handler, the composer, the state from the flow,
                // isProcessing and isEnabled in that order. renderActionButton calls it with the
                // same shape.
                dc.y0_2.c(0f, 0, handleBackPressed as Qd.a_2<Any?>, composerImpl, value25, isProcessing, isEnabled)
                Cd.E_2.a
            }
        }
        22 -> {
            val composer = p1 as S0.n_2
            if (((p2 as Number).toInt() and 3) == 2 && (composer as S0.s_2).F()) {
                composer.W()
                Cd.E_2.a
            } else {
                // The text is formatted from first as ba.c_2, and enabled is read from the l0 of
                // the PrimaryButton in second. B2_2.a receives both with flag 0.
                val text = X5.l0_2.d(first as ba.c_2, composer)
                val enabled = (second as PrimaryButton).l0
                B2_2.a(text, enabled, composer, 0)
                Cd.E_2.a
            }
        }
        23 -> {
            val composer = p1 as S0.n_2
            if (((p2 as Number).toInt() and 3) == 2 && (composer as S0.s_2).F()) {
                composer.W()
                Cd.E_2.a
            } else {
                // A non-null Int in first is converted through o1.B_2.c. Null falls back to
                // o1.t_2.k.
                val num = first as Int?
                val txColor = if (num != null) {
                    o1.B_2.c(num.toInt())
                } else {
                    o1.t_2.k
                }
                val textStyle = Ec.t_2.g(Ec.p_2.e, composer)
                val padding = 4f
                // p0.c_2.G receives 4f three times with mask 5.
                val paddedModifier = p0.c_2.G(h1.q_2.a, padding, padding, padding, 5)
                val composerImpl = composer as S0.s_2
                composerImpl.c0(470568876)
                // There is no change key: UtilsLambda(5) is created only when Q returns S0.m.a,
                // and the result is passed to n0.
                var value26 = composerImpl.Q()
                if (value26 == S0.m.a) {
                    val lambda = com.alvarix.utils.UtilsLambda(5)
                    composerImpl.n0(lambda)
                    value26 = lambda
                }
                val function = value26 as Function1<Any?, Any?>
                composerImpl.p(false)
                val semanticsModifier = O1.p_2.a(paddedModifier, false, function)
                // second must be a String. p2_2.b receives the semantics modifier, the chosen
                // color, c2.k_2(3), the style from Ec.t_2.g and mask 65016.
                p2_2.b(second as String, semanticsModifier, txColor, 0L, null, null, 0L, c2.k_2(3), 0L, 0, false, 0, 0, textStyle, composerImpl, 0, 0, 65016)
                Cd.E_2.a
            }
        }
        24 -> {
            val composer = p1 as S0.n_2
            if (((p2 as Number).toInt() and 3) == 2 && (composer as S0.s_2).F()) {
                composer.W()
                Cd.E_2.a
            } else {
                val canteenName = first as String
                val brandName = second as String
                val canteenImage = null
                val canteenAddress = null
                val brandImage = null
                val canteenId = false
                val brandId = false
                val savedView = null
                val onItemClick = null
                val onFavoriteClick = null
                val onSaveClick = null
                // Only the two strings from first and second vary. Every other parameter of
                // Dd.G_2.a is null or false here, and 4092 is the final flag.
                Dd.G_2.a(canteenName, brandName, canteenImage, canteenAddress, brandImage, canteenId, brandId, savedView, onItemClick, onFavoriteClick, onSaveClick, null, composer, 0, 4092)
                Cd.E_2.a
            }
        }
        25 -> {
            val composer = p1 as S0.n_2
            if (((p2 as Number).toInt() and 3) == 2 && (composer as S0.s_2).F()) {
                composer.W()
                Cd.E_2.a
            } else {
                val paddedModifier = p0.c_2.C(h1.q_2.a, first as p0.t0_2)
                val arrangement = p0.h_2.e
                val content = second as a1.d_2
                val columnPolicy = p0.u_2.a(arrangement, h1.c_2.q0, composer, 6)
                val compositeKeyHash = S0.t_2.v(composer)
                val composerImpl = composer as S0.s_2
                val locals = composerImpl.l()
                val modifier41 = h1.a_2.c(composer, paddedModifier)
                val factory = G1.g_2.b
                composerImpl.g0()
                if (composerImpl.S) composerImpl.k(factory) else composerImpl.q0()
                S0.t_2.N(G1.g_2.g, composer, columnPolicy)
                S0.t_2.N(G1.g_2.f, composer, locals)
                val setHash = G1.g_2.j
                if (composerImpl.S || composerImpl.Q() != compositeKeyHash) {
                    B0.c_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                }
                S0.t_2.N(G1.g_2.d, composer, modifier41)
                content.invoke(p0.x_2.a, composer, 6)
                composerImpl.p(true)
                Cd.E_2.a
            }
        }
        26 -> renderPaymentForm(p1, p2)
        27 -> renderActionButton(p1, p2)
        28 -> renderFormScreen(p1, p2)
        else -> {
            val composer = p1 as S0.n_2
            if (((p2 as Number).toInt() and 3) == 2 && (composer as S0.s_2).F()) {
                composer.W()
                Cd.E_2.a
            } else {
                // Any kind outside 0 to 28 lands here. wb.p_2.c receives field h of first as
                // fc.p_2 and second as a no-argument callback.
                wb.p_2.c((first as fc.p_2).h, second as Qd.a_2<Any?>, composer, 0)
                Cd.E_2.a
            }
        }
    }

    /**
     * Serves kind 26. second is cast to a one-argument callback before the change check, so a
     * wrong type fails even when the body is skipped.
     */
    private fun renderPaymentForm(p1: Any?, p2: Any?): Any {
        val composer: S0.n_2 = p1 as S0.n_2
        val changed: Number = p2 as Number
        val callback = second as Function1<Any?, Any?>

        if ((changed.toInt() and 3) == 2 && (composer as S0.s_2).F()) {
            composer.W()
        } else {
            // Fields j, d, c, f, g and h of the ea.N_2 state are read once and passed to w2_2.b.
            val state = first as ea.N_2
            val isChecked = state.j
            val items = state.d
            val selectedId = state.c
            val extraItems = state.f
            val uiConfig = state.g
            val listener = state.h

            val composerImpl = composer as S0.s_2
            composerImpl.c0(936373491)
            // Both remembered functions come from the same callback, through K0.w0_2 with 8 and
            // with 9. Each has its own c0 key and its own f(callback) check, so a new callback
            // rebuilds both.
            val changed2 = composerImpl.f(callback)
            var rememberedValue = composerImpl.Q()
            if (changed2 || rememberedValue == S0.m.a) {
                val newValue = K0.w0_2(callback, 8)
                composerImpl.n0(newValue)
                rememberedValue = newValue
            }
            val function2 = rememberedValue as Function1<Any?, Any?>
            composerImpl.p(false)

            composerImpl.c0(936384288)
            val changed3 = composerImpl.f(callback)
            var rememberedValue2 = composerImpl.Q()
            if (changed3 || rememberedValue2 == S0.m.a) {
                val newValue = K0.w0_2(callback, 9)
                composerImpl.n0(newValue)
                rememberedValue2 = newValue
            }
            val function3 = rememberedValue2 as Function1<Any?, Any?>
            composerImpl.p(false)

            // In w2_2.b the fourth and the tenth to twelfth arguments are null. function2 is
            // sixth, function3 is ninth, and the flags are 3072 and 3584.
            w2_2.b(isChecked, items, selectedId, null, extraItems, function2, uiConfig, listener, function3, null, null, null, composerImpl, 3072, 3584)
        }
        return Cd.E_2.a
    }

    /**
     * Serves kind 27. Both casts happen before the change check.
     */
    private fun renderActionButton(p1: Any?, p2: Any?): Any {
        val composer: S0.n_2 = p1 as S0.n_2
        val changed: Number = p2 as Number
        val state = first as ea.S_2
        val element = second as Function1<Any?, Any?>

        if ((changed.toInt() and 3) == 2 && (composer as S0.s_2).F()) {
            composer.W()
        } else {
            val composerImpl = composer as S0.s_2
            composerImpl.c0(-1288140366)
            // f(element) reporting a change, or Q returning S0.m.a, rebuilds K0.u0_2(element, 14).
            // The second group below does the same with 15.
            val changedElement = composerImpl.f(element)
            var rememberedValue = composerImpl.Q()
            if (changedElement || rememberedValue == S0.m.a) {
                val newValue = K0.u0_2(element, 14)
                composerImpl.n0(newValue)
                rememberedValue = newValue
            }
            val function2 = rememberedValue as Qd.a_2<Any?>
            composerImpl.p(false)

            // state.b(function2) is a method call whose result becomes buttonState. state.b on the
            // next line reads a property of the same name.
            val buttonState = state.b(function2)
            val isProcessing = state.b
            val enabled = state.a()

            composerImpl.c0(-1288132384)
            val changedElement2 = composerImpl.f(element)
            var rememberedValue2 = composerImpl.Q()
            if (changedElement2 || rememberedValue2 == S0.m.a) {
                val newValue = K0.u0_2(element, 15)
                composerImpl.n0(newValue)
                rememberedValue2 = newValue
            }
            val onClick = rememberedValue2 as Qd.a_2<Any?>
            composerImpl.p(false)

            // The final argument is !enabled, the negation of state.a(). For example, a()
            // returning true passes false.
            dc.y0_2.c(0f, 0, onClick, composerImpl, buttonState, isProcessing, !enabled)
        }
        return Cd.E_2.a
    }

    /**
     * Serves kind 28, with first as the FormActivity and second as a W0_2 holding a wb.l.
     */
    private fun renderFormScreen(p1: Any?, p2: Any?): Any {
        val composer: S0.n_2 = p1 as S0.n_2
        val changed: Number = p2 as Number
        val formActivity = first as FormActivity

        if ((changed.toInt() and 3) == 2 && (composer as S0.s_2).F()) {
            composer.W()
        } else {
            // m0 and n0 are read only on the compose path. A null in either throws
            // UninitializedPropertyAccessException with the message shown, and the skip path never
            // reads them.
            val formInteractor = formActivity.m0
                ?: throw UninitializedPropertyAccessException("lateinit property formInteractor has not been initialized")

            val eventReporter = formActivity.n0
                ?: throw UninitializedPropertyAccessException("lateinit property eventReporter has not been initialized")

            val composerImpl = composer as S0.s_2
            composerImpl.c0(1926885308)
            // All three remember groups are keyed on h(formActivity), each under its own c0 key.
            // The first two build wb.i_2 references carrying the setCancelAndFinish and
            // setCompletedResultAndDismiss names and signatures. The third builds
            // wb.h_2(formActivity, 3).
            val changedActivity = composerImpl.h(formActivity)
            var rememberedValue = composerImpl.Q()
            if (changedActivity || rememberedValue == S0.m.a) {
                val newValue = wb.i_2(0, formActivity, FormActivity::class.java, "setCancelAndFinish", "setCancelAndFinish()V", 0, 1)
                composerImpl.n0(newValue)
                rememberedValue = newValue
            }
            val function = rememberedValue as Xd.e_2<*>
            composerImpl.p(false)

            composerImpl.c0(1926895494)
            val changedActivity2 = composerImpl.h(formActivity)
            var rememberedValue2 = composerImpl.Q()
            if (changedActivity2 || rememberedValue2 == S0.m.a) {
                val newValue = wb.i_2(0, formActivity, FormActivity::class.java, "setCompletedResultAndDismiss", "setCompletedResultAndDismiss()V", 0, 2)
                composerImpl.n0(newValue)
                rememberedValue2 = newValue
            }
            val function2 = rememberedValue2 as Xd.e_2<*>
            composerImpl.p(false)

            // The state value is read between the second and third remember groups, on every
            // compose pass.
            val formArguments = ((second as W0_2).getValue() as wb.l)

            composerImpl.c0(1926887292)
            val changedActivity3 = composerImpl.h(formActivity)
            var rememberedValue3 = composerImpl.Q()
            if (changedActivity3 || rememberedValue3 == S0.m.a) {
                val newValue = wb.h_2(formActivity, 3)
                composerImpl.n0(newValue)
                rememberedValue3 = newValue
            }
            val function3 = rememberedValue3 as Qd.a_2<Any?>
            composerImpl.p(false)

            // wb.p_2.d receives the interactor, the reporter, the wb.h_2 function, the completion
            // reference, formArguments and the cancel reference in that order, with flag 0.
            wb.p_2.d(formInteractor, eventReporter, function3, function2 as Qd.a_2<Any?>, formArguments, function as Qd.a_2<Any?>, composerImpl, 0)
        }
        return Cd.E_2.a
    }
}
