/*
 * A single shared content lambda, reached through INSTANCE, that takes a composer and changed
 * flags and emits one g3_2.b call with fixed arguments.
 */
package com.alvarix.ui.notification;

import Cd.E_2;

import O0.g3_2;

import S0.n_2;
import S0.s_2;

final class ComposableSingletons$NotificationScreenKt$1 implements Qd.d_2 {
    public static final ComposableSingletons$NotificationScreenKt$1 INSTANCE = new ComposableSingletons$NotificationScreenKt$1();

    public ComposableSingletons$NotificationScreenKt$1() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((n_2) obj, ((Number) obj2).intValue());
        return E_2.a;
    }

    public final void invoke(n_2 composer, int changed) {
        // Skipping is considered only when bit 1 is set and bit 0 is clear. Changed 2 qualifies,
        // while 0 or 3 always reach g3_2.b.
        if ((changed & 3) == 2) {
            s_2 composerImpl = (s_2) composer;
            if (composerImpl.F()) {
                composerImpl.W();
                return;
            }
        }
        g3_2.b("", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
    }
}
