/*
 * Stateless singleton whose two-argument invoke unboxes the Number, runs the typed overload and
 * always returns E_2.a.
 */
package com.alvarix.ui.login;

import Cd.E_2;

import S0.n_2;
import S0.s_2;

final class ComposableSingletons$LoginScreenKt$1 implements Qd.d_2 {
    public static final ComposableSingletons$LoginScreenKt$1 INSTANCE = new ComposableSingletons$LoginScreenKt$1();

    public ComposableSingletons$LoginScreenKt$1() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((n_2) composer, ((Number) changed).intValue());
        return E_2.a;
    }

    public final void invoke(n_2 composer, int changed) {
        // The cast and possible W call happen only when changed & 3 equals 2; for example 2
        // proceeds, while 1 or 3 skips everything.
        if ((changed & 3) == 2) {
            s_2 composerImpl = (s_2) composer;
            if (composerImpl.F()) {
                composerImpl.W();
            }
        }
    }
}
