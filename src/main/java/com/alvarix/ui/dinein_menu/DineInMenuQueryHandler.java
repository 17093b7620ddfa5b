/*
 * Pairs one state holder with a one-argument call, sending a String for variant 0, or a K_2 for
 * any other variant, to its handler together with that state.
 */
package com.alvarix.ui.dinein_menu;

import S0.b0_2;

import i3.K_2;

import kotlin.jvm.functions.Function1;

public final class DineInMenuQueryHandler implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int variant;
    public final b0_2 state;

    public DineInMenuQueryHandler(b0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return DineinMenuSearchKt$DineInMenuSearch$4.updateQuery(this.state, (String) obj);
            default:
                return DineinMenuPageKt.releaseMealPeriod(this.state, (K_2) obj);
        }
    }
}
