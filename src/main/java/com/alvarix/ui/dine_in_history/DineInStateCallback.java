/*
 * Captures one b0_2 and a code, so that a later no-argument invoke runs the click handler (code
 * 0), the dismiss handler (code 1) or the confirm handler (any other code) on that same object.
 */
package com.alvarix.ui.dine_in_history;

import Qd.a_2;

import S0.b0_2;

public final class DineInStateCallback implements a_2 {
    public final b0_2 state;
    public final int switching_field;

    public DineInStateCallback(b0_2 mutableState, int i) {
        this.switching_field = i;
        this.state = mutableState;
    }

    @Override // Qd.a_2
    public final Object invoke() {
        // Because default catches every remaining code, both 2 and 9 confirm.
        switch (this.switching_field) {
            case 0:
                return DineInHistoryScreenKt.onStateClick(this.state);
            case 1:
                return DineInHistoryScreenKt.onStateDismiss(this.state);
            default:
                return DineInHistoryScreenKt.onStateConfirm(this.state);
        }
    }
}
