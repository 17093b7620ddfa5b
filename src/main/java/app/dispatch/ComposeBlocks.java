/*
 * Wraps a modifier and a content lambda in composition-local providers, choosing how much to
 * provide from which locals are already present. ContentWithProviders reads F0.g_2.a and F0.g_2.b.
 * When both are set it builds a layout node itself, and otherwise it routes to ProvideScope, u_2.d
 * or ProvideLocalsScope. ProvideScope forwards to ProvideScopeWithHost with a null middle
 * argument, and both provider paths get a host from rememberViewHost before providing it. Each
 * entry point computes change bits for its parameters, runs or skips its body, then registers a
 * j_2 carrying the original updateArg.
 */
package app.dispatch;

import E1.e0_2;

import S0.X0_2;
import S0.b0_2;
import S0.l0_2;
import S0.r0_2;
import S0.u0_2;
import S0.w0_2;

import W5.E_2;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import h2.F_2;

import kotlin.jvm.functions.Function1;

public abstract class ComposeBlocks {

    /**
     * Two a1.d_2 instances built from n_2 with tags 0 and 1 and fixed integer keys; localLambdaAlt
     * is passed to E_2.d in ProvideLocalsScope.
     */
    public static final a1.d_2 localLambda = new a1.d_2(new n_2(0), false, 636288403);
    public static final a1.d_2 localLambdaAlt = new a1.d_2(new n_2(1), false, -1357803046);

    // Provides both composition locals (F0.g_2.b and F0.g_2.a) around the content.
    public static final void ProvideLocalsScope(final h1.t_2 modifier,
                                         final a1.d_2 content, S0.n_2 composer, final int updateArg) {
        // composer must be an S0.s_2, because the cast fails for any other S0.n_2.
        S0.s_2 composer2 = (S0.s_2) composer;
        composer2.e0(790527681);
        int flags = updateArg;
        // Bits 1 and 2 hold the modifier's change state. They are kept as given when the caller
        // set them, and otherwise become 4 if composer2.f(modifier) is true and 2 if not. Bits 4
        // and 5 do the same for content, using 32 and 16.
        if ((updateArg & 6) == 0) {
            flags |= (composer2.f(modifier) ? 4 : 2);
        }
        if ((updateArg & 0x30) == 0) {
            flags |= composer2.h(content) ? 32 : 16;
        }
        // The second argument is false only when flags & 0x13 equals 18. For example, updateArg 0
        // with both checks false gives 2 | 16 = 18. When T returns false, the else branch calls W
        // instead of building providers.
        boolean shouldExecute = composer2.T(flags & 1, ((flags & 0x13) != 18));
        if (shouldExecute) {
            // The first stored value is cast to b0_2 and the second to Qd.a_2, so these two
            // lookups must stay in this order. A new l0_2 or k_2 (tag 1) is created and passed to
            // n0 only when Q() yields S0.m.a.
            Object existingState = composer2.Q();
            S0.f_2 emptyKey = S0.m.a;
            if (existingState == emptyKey) {
                S0.f_2 policy = S0.f_2.h0;
                l0_2 holder = new l0_2(null, policy);
                composer2.n0(holder);
                existingState = holder;
            }
            b0_2 stateHolder = (b0_2) existingState;
            Object providerLambda = composer2.Q();
            if (providerLambda == emptyKey) {
                k_2 block = new k_2(stateHolder, 1);
                composer2.n0(block);
                providerLambda = block;
            }
            Qd.a_2 providerLambdaFactory = (Qd.a_2) providerLambda;
            F_2 localValue = u_2.a;
            // localHolder is both provided as F0.g_2.a and captured by the x_2 content, so the
            // wrapped content sees the same instance.
            F0.c_2 localHolder = E_2.d(localLambdaAlt, composer2, 6);
            h_2 viewHost = rememberViewHost(providerLambdaFactory, composer2, 2);
            // Array order fixes which value goes to which local: viewHost to F0.g_2.b and
            // localHolder to F0.g_2.a.
            u0_2[] providedValues = new u0_2[]{
                    F0.g_2.b.a(viewHost),
                    F0.g_2.a.a(localHolder)
            };
            S0.t_2.b(providedValues, a1.e_2.d(1070596993, new x_2(modifier, stateHolder, content, localHolder, providerLambdaFactory), composer2), composer2, 56);
        } else {
            composer2.W();
        }
        w0_2 scope = composer2.u();
        if (scope != null) {
            // Stores the original updateArg, not the computed flags, with j_2 tag 4; the other
            // entry points use tags 3, 0 and 1.
            scope.d = new j_2(modifier, content, updateArg, 4);
        }
    }

    // Chooses which of the two composition locals still have to be provided before showing the content.
    public static final void ContentWithProviders(h1.t_2 modifier,
                                           a1.d_2 composableLambda, S0.n_2 composer, int updateArg) {
        S0.s_2 composer2 = (S0.s_2) composer;
        composer2.e0(155925518);
        int flags = updateArg;
        if ((updateArg & 6) == 0) {
            flags |= (composer2.f(modifier) ? 4 : 2);
        }
        if ((updateArg & 0x30) == 0) {
            flags |= composer2.h(composableLambda) ? 32 : 16;
        }
        boolean paramsChanged = composer2.T(flags & 1, ((flags & 0x13) != 18));
        if (!paramsChanged) {
            composer2.W();
        } else {
            // Each presence check is a non-null read of the local, and the four combinations pick
            // the branch below.
            boolean hasLocalProvider = composer2.j(F0.g_2.a) != null;
            boolean hasViewHostProvider = composer2.j(F0.g_2.b) != null;
            if (hasLocalProvider && hasViewHostProvider) {
                // Both locals already exist: lay the content out directly in a node.
                composer2.c0(-1977187922);
                e0_2 measurePolicy = p0.n_2.d(h1.c_2.X, true);
                int compositeKeyHash = Long.hashCode(composer2.T);
                r0_2 localMap = composer2.l();
                h1.t_2 resolvedModifier = h1.a_2.c(composer2, modifier);
                G1.h_2.g.getClass();
                G1.f_2 nodeFactory = G1.g_2.b;
                composer2.g0();
                if (composer2.S) {
                    composer2.k(nodeFactory);
                } else {
                    composer2.q0();
                }
                S0.t_2.N(G1.g_2.g, composer2, measurePolicy);
                S0.t_2.N(G1.g_2.f, composer2, localMap);
                S0.t_2.z(composer2, compositeKeyHash, G1.g_2.j);
                S0.t_2.J(composer2, G1.g_2.k);
                S0.t_2.N(G1.g_2.d, composer2, resolvedModifier);
                // Content's bits 4 to 6 shift down three places into bits 1 to 3; for example,
                // flags 0x20 gives (0x20 >> 3) & 0xe = 4.
                composableLambda.invoke(composer2, ((flags >> 3) & 0xe));
                composer2.p(true);
                composer2.p(false);
            } else if (hasLocalProvider) {
                composer2.c0(-1976997706);
                // Only F0.g_2.a is present, so ProvideScope adds just the view-host local. The
                // mask 0x7e keeps bits 1 to 6 and clears bit 0.
                ProvideScope(modifier, composableLambda, composer2, flags & 0x7e);
                composer2.p(false);
            } else {
                if (hasViewHostProvider) {
                    composer2.c0(-1976846922);
                    u_2.d(modifier, composableLambda, composer2, flags & 0x7e);
                    composer2.p(false);
                } else {
                    composer2.c0(-1976716505);
                    // Neither local is present, so this call provides both.
                    ProvideLocalsScope(modifier, composableLambda, composer2, flags & 0x7e);
                    composer2.p(false);
                }
            }
        }
        w0_2 scopeUpdateScopeEndRestartGroup = composer2.u();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.d = new j_2(modifier, composableLambda, updateArg, 3);
        }
    }

    public static final void ProvideScope(h1.t_2 modifier,
                                   a1.d_2 content, S0.n_2 composer, int updateArg) {
        S0.s_2 composer2 = (S0.s_2) composer;
        composer2.e0(2064964257);
        int flags = updateArg;
        if ((updateArg & 6) == 0) {
            flags |= (composer2.f(modifier) ? 4 : 2);
        }
        if ((updateArg & 0x30) == 0) {
            flags |= composer2.h(content) ? 32 : 16;
        }
        boolean executeModifiers = composer2.T(flags & 1, ((flags & 0x13) != 18));
        if (executeModifiers) {
            // Content's change bits move up one slot because a null argument sits between.
            int contentFlags = (flags & 0xe) | 0x30;
            int updaterFlags = (flags << 3) & 0x380;
            ProvideScopeWithHost(modifier, content, composer2, contentFlags | updaterFlags);
        } else {
            composer2.W();
        }
        w0_2 scope = composer2.u();
        if (scope != null) {
            scope.d = new j_2(modifier, content, updateArg, 0);
        }
    }

    // Provides only the view host local (F0.g_2.b) around the content.
    public static final void ProvideScopeWithHost(h1.t_2 modifier,
                                           a1.d_2 content, S0.n_2 composer, int updateArg) {
        S0.s_2 composer2 = (S0.s_2) composer;
        composer2.e0(771959668);
        int flags = updateArg;
        if ((updateArg & 6) == 0) {
            flags |= (composer2.f(modifier) ? 4 : 2);
        }
        if ((updateArg & 0x30) == 0) {
            // The middle argument here is the literal null. When this is called from ProvideScope,
            // bits 0x30 are already set, so this check is skipped.
            flags |= composer2.h(null) ? 32 : 16;
        }
        if ((updateArg & 0x180) == 0) {
            flags |= composer2.h(content) ? 256 : 128;
        }
        // 0x93 covers bits 0, 1, 4 and 7. The comparison with 146 (128 + 16 + 2) mirrors the
        // two-parameter check in the other entry points, with the content bit moved up.
        boolean recompose = composer2.T(flags & 1, ((flags & 0x93) != 146));
        if (recompose) {
            // Same two-value pattern as ProvideLocalsScope, but the k_2 gets tag 0 and
            // rememberViewHost later gets 0 as its last argument.
            Object providerLambda = composer2.Q();
            S0.f_2 emptyKey = S0.m.a;
            if (providerLambda == emptyKey) {
                S0.f_2 policy = S0.f_2.h0;
                l0_2 block = new l0_2(null, policy);
                composer2.n0(block);
                providerLambda = block;
            }
            b0_2 stateHolder = (b0_2) providerLambda;
            Object stateHolder2 = composer2.Q();
            if (stateHolder2 == emptyKey) {
                k_2 block = new k_2(stateHolder, 0);
                composer2.n0(block);
                stateHolder2 = block;
            }
            Qd.a_2 providerLambdaFactory = (Qd.a_2) stateHolder2;
            h_2 viewHost = rememberViewHost(providerLambdaFactory, composer2, 0);
            // Only F0.g_2.b is provided, with the remembered view host as its value.
            S0.t_2.a(F0.g_2.b.a(viewHost), a1.e_2.d(-291176396, new l(modifier, stateHolder, content, 0), composer2), composer2, 56);
        } else {
            composer2.W();
        }
        w0_2 scope = composer2.u();
        if (scope != null) {
            scope.d = new j_2(modifier, content, updateArg, 1);
        }
    }

    // Remembers a host bound to the current View and registers its callback effect.
    public static final h_2 rememberViewHost(Qd.a_2 factory,
                                           S0.n_2 composer, final int updateArg) {
        X0_2 viewLocal = AndroidCompositionLocals_androidKt.f;
        // A new h_2 is built when f(view) returns true or Q() yields S0.m.a. The a_2(host, 3)
        // callback follows the same rule keyed on h(host), so replacing the host also replaces its
        // callback before both go to S0.t_2.e.
        View view = (View) ((S0.s_2) composer).j(viewLocal);
        boolean cacheChanged = ((S0.s_2) composer).f(view);
        Object cached = ((S0.s_2) composer).Q();
        S0.f_2 emptyKey = S0.m.a;
        if (cacheChanged || cached == emptyKey) {
            h_2 newHost = new h_2(view, null, factory);
            ((S0.s_2) composer).n0(newHost);
            cached = newHost;
        }
        h_2 host = (h_2) cached;
        boolean effectChanged = ((S0.s_2) composer).h(host);
        Object callback = ((S0.s_2) composer).Q();
        if (effectChanged || callback == emptyKey) {
            Object callbackBody = new a_2(host, 3);
            ((S0.s_2) composer).n0(callbackBody);
            callback = callbackBody;
        }
        S0.t_2.e(host, (Function1) callback, (S0.s_2) composer);
        return host;
    }
}
