/*
 * Singleton composable body for the chat drop-down menu that emits nothing of its own; it only
 * checks the changed bits and may call into the composer.
 */
package com.alvarix.ui.chat;

import Cd.E_2;

import S0.n_2;
import S0.s_2;

import Qd.d_2;

final class ComposableSingletons$ChatDropDownMenuKt$1 implements d_2 {
    public static final ComposableSingletons$ChatDropDownMenuKt$1 INSTANCE = new ComposableSingletons$ChatDropDownMenuKt$1();

    public ComposableSingletons$ChatDropDownMenuKt$1() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Unboxes the Integer, runs the typed overload, and then returns E_2.a whatever that
        // overload did.
        invoke((n_2) obj, ((Number) obj2).intValue());
        return E_2.a;
    }

    public final void invoke(n_2 composer, int changed) {
        // Only when the low two bits of changed equal 2 does it consult the composer. For example,
        // changed 6 gives 6 & 3 = 2 and checks, while changed 5 gives 1 and does nothing.
        if ((changed & 3) == 2) {
            s_2 composerImpl = (s_2) composer;
            if (composerImpl.F()) {
                composerImpl.W();
            }
        }
    }
}
