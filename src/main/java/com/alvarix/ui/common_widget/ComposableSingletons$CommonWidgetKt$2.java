/*
 * Serves as a second shared composable body with the same logic. The generic invoke unboxes the
 * int and calls the typed overload. That overload calls W() only when the int's low two bits equal
 * 2 and composerImpl.F() returns true.
 */
package com.alvarix.ui.common_widget;

import Cd.Unit;

import Qd.Function2;

import S0.Composer;
import S0.ComposerImpl;

final class ComposableSingletons$CommonWidgetKt$2 implements Function2 {
    public static final ComposableSingletons$CommonWidgetKt$2 INSTANCE = new ComposableSingletons$CommonWidgetKt$2();

    public ComposableSingletons$CommonWidgetKt$2() {
    }

    @Override // Qd.Function2
    public Object invoke(Object obj, Object obj2) {
        // A null second argument throws NullPointerException while it is unboxed.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // For example, i = 2 passes this test, while i = 0 and i = 1 skip both calls.
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.F()) {
                composerImpl.W();
            }
        }
    }
}
