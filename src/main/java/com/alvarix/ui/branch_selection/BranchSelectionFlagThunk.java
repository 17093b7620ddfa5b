/*
 * Wraps one shared state holder in a no-argument action that, when invoked, passes the holder to
 * either dismissClearCartDialog or resetCallDeleteCartFlag.
 */
package com.alvarix.ui.branch_selection;

import Qd.a_2;

import S0.b0_2;

// Resets one of the screen's state flags, chosen by switch_field.
public final class BranchSelectionFlagThunk implements a_2 {
    public final int switch_field;
    public final b0_2 state;

    /**
     * The state holder comes first and the index second. Index 0 dismisses the clear-cart dialog;
     * any other value resets the delete flag.
     */
    public BranchSelectionFlagThunk(b0_2 mutableState, int i) {
        this.switch_field = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.switch_field) {
            case 0:
                return BranchSelectionScreenKt$SelectBranchScreen$3.dismissClearCartDialog(this.state);
            default:
                return BranchSelectionScreenKt$SelectBranchScreen$3.resetCallDeleteCartFlag(this.state);
        }
    }
}
