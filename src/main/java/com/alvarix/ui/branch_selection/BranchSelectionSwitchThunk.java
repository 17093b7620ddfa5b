/*
 * Wraps a stored no-argument action; invoking this thunk passes that action to either the arrow
 * click handler or the branch button click handler.
 */
package com.alvarix.ui.branch_selection;

import Qd.a_2;

// Dispatches to one of the screen's click handlers, chosen by switch_field.
public final class BranchSelectionSwitchThunk implements a_2 {
    public final int switch_field;
    public final a_2 action;

    /**
     * Index 0 selects invokeArrowActionClick. Every other value, including negatives, selects
     * invokeBranchButtonClick.
     */
    public BranchSelectionSwitchThunk(int i, a_2 action) {
        this.switch_field = i;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.switch_field) {
            case 0:
                return BranchSelectionScreenKt.invokeArrowActionClick(this.action);
            default:
                return BranchSelectionScreenKt.invokeBranchButtonClick(this.action);
        }
    }
}
