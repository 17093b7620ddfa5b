/*
 * Captures a target and a state holder for a no-argument action; invoke() picks one of two
 * handlers by variant and casts target to match.
 */
package com.alvarix.ui.dinein_menu;

import S0.a0_2;
import S0.b0_2;

import r0.x_2;

public final class DineInMenuPageAction implements Qd.a_2 {
    // Selects which lambda body invoke() runs.
    public final int variant;
    public final Object target;
    public final b0_2 state;

    public DineInMenuPageAction(int variant, b0_2 state, Object target) {
        this.variant = variant;
        this.target = target;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0 needs target to be an x_2 and state to be an a0_2, so the cast narrows
                // state from its declared b0_2 type.
                return DineinMenuPageKt$DineInMenuPage$2$1.updateScrollState((x_2) this.target, (a0_2) this.state);
            default:
                return DineinMenuPageKt$DineInMenuPage$5.refreshFromViewModel((DineInMenuViewModel) this.target, this.state);
        }
    }
}
