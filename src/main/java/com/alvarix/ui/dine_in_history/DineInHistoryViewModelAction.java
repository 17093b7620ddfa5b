/*
 * Binds a DineInHistoryViewModel to a code, so that a later invoke builds that model's active
 * history paging source for code 0 or its completed one for any other code.
 */
package com.alvarix.ui.dine_in_history;

import Qd.a_2;

public final class DineInHistoryViewModelAction implements a_2 {
    public final DineInHistoryViewModel model;
    public final int switching_field;

    public DineInHistoryViewModelAction(DineInHistoryViewModel dineInHistoryViewModel, int i) {
        this.switching_field = i;
        this.model = dineInHistoryViewModel;
    }

    @Override // Qd.a_2
    public final Object invoke() {
        // The default branch covers every nonzero code: 1, 5 and -1 all yield the completed
        // source.
        switch (this.switching_field) {
            case 0:
                return DineInHistoryViewModel.createActiveHistoryPagingSource(this.model);
            default:
                return DineInHistoryViewModel.createCompletedHistoryPagingSource(this.model);
        }
    }
}
