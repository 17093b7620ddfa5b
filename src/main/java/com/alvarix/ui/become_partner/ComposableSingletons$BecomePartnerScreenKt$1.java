/*
 * Stateless callback shared through INSTANCE; the generic invoke unboxes its second argument with
 * Number.intValue, delegates to the typed overload and returns Cd.E_2.a.
 */
package com.alvarix.ui.become_partner;

import S0.n_2;
import S0.s_2;

final class ComposableSingletons$BecomePartnerScreenKt$1 implements Qd.d_2 {
    public static final ComposableSingletons$BecomePartnerScreenKt$1 INSTANCE = new ComposableSingletons$BecomePartnerScreenKt$1();

    public ComposableSingletons$BecomePartnerScreenKt$1() {}

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((n_2) composer, ((Number) changed).intValue());
        return Cd.E_2.a;
    }

    public final void invoke(n_2 composer, int changed) {
        // Only the low two bits matter. For example, changed 6 gives 6 & 3 = 2 and the calls go
        // ahead, while 7 gives 3 and 4 gives 0, so nothing is called.
        if ((changed & 3) == 2) {
            s_2 composerImpl = (s_2) composer;
            if (composerImpl.F()) {
                composerImpl.W();
            }
        }
    }
}
