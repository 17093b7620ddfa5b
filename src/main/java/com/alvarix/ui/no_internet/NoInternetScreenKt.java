/*
 * Draws a no-connection screen with an icon, a title, a message and a Refresh button. The button
 * calls r on the nav controller, but only when ExtensionsKt.isConnected reports a connection.
 * NoInternetScreen builds dirty bits from changed and defaults, fills in defaulted arguments and
 * passes a content lambda to WithDesignScale__orJrPs. Every size in that lambda is scaled by the
 * float it receives. After the body, it stores an AboutUsContentFunction on the scope from u().
 * showNoInternetScreen and NoInternetScreen$lambda$0 re-enter NoInternetScreen with R applied to
 * changed | 1.
 */
package com.alvarix.ui.no_internet;

import Cd.E_2;

import E1.e0_2;

import G1.d_2;
import G1.f_2;
import G1.g_2;

import Qd.e_2;

import S0.m;
import S0.n_2;
import S0.r0_2;
import S0.s_2;
import S0.w0_2;

import V6.h_2;

import W5.A4_2;
import W5.z4_2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import alvarix.compose.helpers.b_2;

import com.alvarix.AppResources;
import com.alvarix.compose_collapsing_app_bar.ExtensionsKt;
import com.alvarix.design_responsive.Design_scaleKt;
import com.alvarix.ui.about_us.AboutUsContentFunction;
import com.alvarix.ui.common_widget.CommonWidgetKt;
import com.alvarix.ui.theme.ColorKt;
import com.alvarix.ui.theme.TypeKt;

import h1.a_2;
import h1.c_2;
import h1.j_2;
import h1.q_2;
import h1.t_2;

import i3.r_2;

import app.compose.foundation.o_2;

import o1.B_2;

import p0.C0_2;
import p0.T_2;
import p0.t0_2;
import p0.u_2;
import p0.v_2;

public final class NoInternetScreenKt {
    /**
     * Bit 1 of defaults marks navController as defaulted and bit 2 marks modifier. Both changed
     * and defaults are kept unchanged for the restart function, so a rerun applies the same
     * defaulting.
     */
    public static final void NoInternetScreen(r_2 navController, t_2 modifier, n_2 composer, int changed, int defaults) {
        s_2 composerImpl = (s_2) composer;
        composerImpl.e0(-1970511922);
        // A defaulted navController marks its slot 6. Otherwise, if the caller left the slot's
        // bits at 0, h(navController) picks 4 or 2. For example, changed 0 with h returning false
        // gives dirty 2.
        int navControllerDefault = defaults & 1;
        int dirty;
        if (navControllerDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.h(navController) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The modifier slot uses bits 0x30 and gets 32 or 16 from f(modifier). Continuing the
        // example, f returning false makes dirty 2 | 16 = 18, and 18 & 0x13 is 18, which meets the
        // skip test.
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(modifier) ? 32 : 16;
        }
        // Skip when nothing changed and the composer allows skipping
        if ((dirty & 0x13) == 18 && composerImpl.F()) {
            composerImpl.W();
        } else {
            // Defaults are applied only on this path, so a skipped pass keeps whatever arguments
            // arrived.
            if (navControllerDefault != 0) {
                navController = null;
            }
            if (modifierDefault != 0) {
                modifier = q_2.a;
            }
            // Read here and captured, so the Refresh handler checks connectivity with this
            // screen's Context.
            Context screenContext = (Context) composerImpl.j(AndroidCompositionLocals_androidKt.b);
            t_2 screenModifier = modifier;
            r_2 screenNavController = navController;
            // Sizes in the lambda are multiplied by the scale it receives: the shape 250, the
            // margins 50, 10 and 30, the padding 24 by 8 and the corner 40. The text sizes 20, 16
            // and 14 go through b_2.c with the scale.
            Design_scaleKt.WithDesignScale__orJrPs(0.0F, a1.e_2.d(1212508398, new e_2() {
                @Override
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    invoke(((Number) obj).floatValue(), (n_2) obj2, ((Number) obj3).intValue());
                    return E_2.a;
                }

                public final void invoke(float scale, n_2 innerComposer, int innerChanged) {
                    // Uses the same slot scheme as the outer function for the single scale
                    // parameter: when the caller left the bits at 0, c(scale) picks 4 or 2.
                    if ((innerChanged & 6) == 0) {
                        innerChanged |= ((s_2) innerComposer).c(scale) ? 4 : 2;
                    }
                    if ((innerChanged & 0x13) == 18) {
                        s_2 skipComposer = (s_2) innerComposer;
                        if (skipComposer.F()) {
                            skipComposer.W();
                            return;
                        }
                    }
                    // The column adds C0_2.c, the cream color and B_2.b on top of screenModifier.
                    // The bare screenModifier is reused for the box, the images and the message.
                    t_2 columnModifier = o_2.f(screenModifier.then(C0_2.c), ColorKt.getCreamFFEEDD(), B_2.b);
                    h_2 verticalArrangement = p0.h_2.e;
                    h1.h_2 horizontalAlignment = c_2.r0;
                    t_2 contentModifier = screenModifier;
                    Context refreshContext = screenContext;
                    r_2 refreshNavController = screenNavController;
                    v_2 columnPolicy = u_2.a(verticalArrangement, horizontalAlignment, innerComposer, 54);
                    s_2 columnComposer = (s_2) innerComposer;
                    int compositeKeyHash = Long.hashCode(columnComposer.T);
                    r0_2 localMap = columnComposer.l();
                    t_2 materializedModifier = a_2.c(innerComposer, columnModifier);
                    G1.h_2.g.getClass();
                    f_2 nodeFactory = g_2.b;
                    J9.h_2 applier = columnComposer.a;
                    // The column node is set up in a fixed order: g0, then k(nodeFactory) when S
                    // is set or q0 otherwise, then measure policy, local map, key hash, J with
                    // g_2.k, and the modifier last. The inner box repeats this order.
                    columnComposer.g0();
                    if (columnComposer.S) {
                        columnComposer.k(nodeFactory);
                    } else {
                        columnComposer.q0();
                    }
                    G1.e_2 setMeasurePolicy = g_2.g;
                    S0.t_2.N(setMeasurePolicy, innerComposer, columnPolicy);
                    G1.e_2 setLocalMap = g_2.f;
                    S0.t_2.N(setLocalMap, innerComposer, localMap);
                    Integer keyHash = compositeKeyHash;
                    G1.e_2 setCompositeKeyHash = g_2.j;
                    S0.t_2.z(innerComposer, keyHash, setCompositeKeyHash);
                    d_2 applyOnDeactivated = g_2.k;
                    S0.t_2.J(innerComposer, applyOnDeactivated);
                    G1.e_2 setModifier = g_2.d;
                    S0.t_2.N(setModifier, innerComposer, materializedModifier);
                    // The box is aligned through T_2 with the column's horizontal alignment and
                    // stacks two images: ic_shape sized 250 * scale, and ic_internet aligned by
                    // c_2.l0.
                    t_2 boxModifier = contentModifier.then(new T_2(horizontalAlignment));
                    e0_2 boxPolicy = p0.n_2.d(c_2.X, false);
                    int boxKeyHash = Long.hashCode(columnComposer.T);
                    r0_2 boxLocalMap = columnComposer.l();
                    t_2 materializedBoxModifier = a_2.c(innerComposer, boxModifier);
                    columnComposer.g0();
                    if (columnComposer.S) {
                        columnComposer.k(nodeFactory);
                    } else {
                        columnComposer.q0();
                    }
                    S0.t_2.N(setMeasurePolicy, innerComposer, boxPolicy);
                    S0.t_2.N(setLocalMap, innerComposer, boxLocalMap);
                    // b_2.w receives the box key hash together with setCompositeKeyHash and
                    // applyOnDeactivated, covering the two steps the column performs one call at a
                    // time.
                    b_2.w(boxKeyHash, innerComposer, setCompositeKeyHash, innerComposer, applyOnDeactivated);
                    S0.t_2.N(setModifier, innerComposer, materializedBoxModifier);
                    o_2.c(A4_2.b(AppResources.drawable.ic_shape, innerComposer, 0), null, C0_2.p(contentModifier, 250 * scale), null, null, 0.0F, null,
                            innerComposer, 56, 120);
                    s1.c_2 internetIcon = A4_2.b(AppResources.drawable.ic_internet, innerComposer, 0);
                    j_2 centerAlignment = c_2.l0;
                    o_2.c(internetIcon, null, p0.r_2.a.a(contentModifier, centerAlignment), null, null, 0.0F, null, innerComposer, 56, 120);
                    columnComposer.p(true);
                    // Shifts innerChanged's scale bits into the second parameter slot and sets 6
                    // for the first: innerChanged 4 gives (32 & 0x70) | 6 = 38. All three
                    // MarginVertical calls reuse this value.
                    int marginChanged = innerChanged << 3 & 0x70 | 6;
                    CommonWidgetKt.MarginVertical(50, scale, innerComposer, marginChanged);
                    long titleColor = z4_2.b(innerComposer, AppResources.color.black_1C1C1C);
                    // The title, message and button sizes follow the same steps with 20, 16 and
                    // 14: W5.j_2.d, then W5.j_2.a on the result, then b_2.c with the scale.
                    long titleSize = W5.j_2.d(20);
                    W5.j_2.a(titleSize);
                    CommonWidgetKt.CommonTextViewSize16_uDaE0_U(null, "No connection!",
                            b_2.c(scale, titleSize, titleSize & 0xff00000000L), V1.s_2.n0, titleColor, TypeKt.getGilroyMediumBoldFont(), 0, null,
                            innerComposer, 199728, 193);
                    CommonWidgetKt.MarginVertical(10, scale, innerComposer, marginChanged);
                    long messageSize = W5.j_2.d(16);
                    W5.j_2.a(messageSize);
                    long scaledMessageSize = b_2.c(scale, messageSize, messageSize & 0xff00000000L);
                    V1.s_2 messageWeight = new V1.s_2(600);
                    // The message goes through l1.f_2.a with 0.5F and p0.c_2.F with 50 * scale, is
                    // drawn at weight 600 with color 0L, and passes 3 after the null font.
                    CommonWidgetKt.CommonTextViewSize16_uDaE0_U(p0.c_2.F(l1.f_2.a(contentModifier, 0.5F), 50 * scale, 0.0F, 2),
                            "Please check your internet connection.", scaledMessageSize, messageWeight, 0L, null, 3, null, innerComposer, 3120, 176);
                    CommonWidgetKt.MarginVertical(30, scale, innerComposer, marginChanged);
                    // With scale 1.5 the button gets 36 by 12 padding, a 60 corner value for
                    // x0.f_2.a, and a text size derived from 14 through b_2.c.
                    float horizontalPadding = 24 * scale;
                    float verticalPadding = 8 * scale;
                    t0_2 buttonPadding = new t0_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    x0.e_2 buttonShape = x0.f_2.a(40 * scale);
                    long buttonTextSize = W5.j_2.d(14);
                    W5.j_2.a(buttonTextSize);
                    long scaledButtonTextSize = b_2.c(scale, buttonTextSize, buttonTextSize & 0xff00000000L);
                    long primaryColor = ColorKt.getPrimaryColor(innerComposer, 0);
                    columnComposer.c0(-643581196);
                    Context clickContext = refreshContext;
                    boolean contextChanged = columnComposer.h(clickContext);
                    r_2 clickNavController = refreshNavController;
                    // The non-short-circuit | runs h for both context and navController on every
                    // pass; invalid is true when either call returns true.
                    boolean invalid = contextChanged | columnComposer.h(clickNavController);
                    // Reuse the remembered click handler unless its inputs changed
                    Object onRefresh = columnComposer.Q();
                    // A stored value equal to m.a also forces a new lambda, which is handed to n0;
                    // otherwise the stored handler is cast and reused.
                    if (invalid || onRefresh == m.a) {
                        onRefresh = (Qd.a_2) () -> NoInternetScreen$lambda$1$lambda$0(clickContext, clickNavController);
                        columnComposer.n0(onRefresh);
                    }
                    Qd.a_2 refreshAction = (Qd.a_2) onRefresh;
                    columnComposer.p(false);
                    // The button's flags keep innerChanged's scale bits (0xe) and add 0x180:
                    // innerChanged 4 gives 388.
                    CommonWidgetKt.AppThemeButton_bNc5mXg(scale, refreshAction, "Refresh", null, buttonShape, buttonPadding, primaryColor, 0L, scaledButtonTextSize, false,
                            null, null, false, innerComposer, innerChanged & 0xe | 0x180, 0, 7816);
                    columnComposer.p(true);
                }
            }, composerImpl), composerImpl, 48, 1);
        }
        // On the non-skip path these hold the defaulted values (null or q_2.a), while changed and
        // defaults are passed on as received.
        r_2 finalNavController = navController;
        t_2 finalModifier = modifier;
        w0_2 scope = composerImpl.u();
        // When u() returns null, no restart function is registered.
        if (scope != null) {
            scope.d = new AboutUsContentFunction(finalNavController, finalModifier, changed, defaults, 5);
        }
    }

    /**
     * Reruns NoInternetScreen with S0.t_2.R(changed | 1) and the original defaults; updateChanged
     * is not read.
     */
    private static final E_2 NoInternetScreen$lambda$0(r_2 navController, t_2 modifier, int changed, int defaults, n_2 composer, int updateChanged) {
        NoInternetScreen(navController, modifier, composer, S0.t_2.R(changed | 1), defaults);
        return E_2.a;
    }

    /**
     * Refresh does nothing while ExtensionsKt.isConnected reports false or navController is null;
     * r is called only when both checks pass.
     */
    private static final E_2 NoInternetScreen$lambda$1$lambda$0(Context context, r_2 navController) {
        if (ExtensionsKt.isConnected(context) && navController != null) {
            navController.r();
        }
        return E_2.a;
    }

    /**
     * Public entry to the restart path. It takes modifier before navController and reorders them
     * for NoInternetScreen$lambda$0.
     */
    public static E_2 showNoInternetScreen(t_2 modifier, r_2 navController, int changed, int defaults, n_2 composer, int updateChanged) {
        return NoInternetScreen$lambda$0(navController, modifier, changed, defaults, composer, updateChanged);
    }
}
