/*
 * Serves as a composable body held in one shared instance. The generic invoke unboxes the int and
 * calls the typed overload. That overload does nothing unless the low two bits of the int equal 2
 * and composerImpl.F() returns true, in which case it calls W().
 */
package com.alvarix.ui.common_widget;

import Cd.Unit;

import Qd.Function2;

import S0.Composer;
import S0.ComposerImpl;

final class ComposableSingletons$CommonWidgetKt$1 implements Function2 {
    public static final ComposableSingletons$CommonWidgetKt$1 INSTANCE = new ComposableSingletons$CommonWidgetKt$1();

    public ComposableSingletons$CommonWidgetKt$1() {
    }

    @Override // Qd.Function2
    public Object invoke(Object obj, Object obj2) {
        // The second argument is read as a Number, so a null value throws NullPointerException.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // For example, i = 6 gives 6 & 3 = 2 and the check continues, while i = 7 gives 3 and the
        // method returns at once.
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.F()) {
                composerImpl.W();
            }
        }
    }
}
