/*
 * Binds one state holder to a no-argument action that runs one of seven handlers chosen by
 * variant. Every branch passes the same state and nothing else, so the variant is the only thing
 * that tells them apart.
 */
package com.alvarix.ui.dinein_menu;

import S0.b0_2;

public final class DineInMenuStateAction implements Qd.a_2 {
    // Selects which lambda body invoke() runs.
    public final int variant;
    public final b0_2 state;

    public DineInMenuStateAction(b0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return DineinMenuPageKt$DineInMenuPage$5.toggleState(this.state);
            case 1:
                return DineinMenuPageKt$DineInMenuPage$5.clearState(this.state);
            case 2:
                return DineinMenuPageKt$DineInMenuPage$5.resetState(this.state);
            case 3:
                return DineinMenuPageKt$DineInMenuPage$5$7$1$1$1$2$2.toggleState(this.state);
            case 4:
                return DineinMenuSearchKt$DineInMenuSearch$4.clearState(this.state);
            case 5:
                return DineinMenuSearchKt$DineInMenuSearch$4$1$1$2$3.clearState(this.state);
            // Variants 6 and up, and any negative variant, fall through to this dismiss handler.
            default:
                return DineinMenuPageKt.onKnowMoreDismiss(this.state);
        }
    }
}
