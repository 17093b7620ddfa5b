/*
 * Implements O_2 by passing the initial and target states straight to createContentTransform and
 * returning its y_2 result unchanged.
 */
package com.alvarix.ui.branch_selection;

import g0.O_2;

import h0.y_2;

public final class BranchSelectionLayoutProvider implements O_2 {
    @Override
    public final y_2 a(n1.c_2 initialState, n1.c_2 targetState) {
        return BranchSelectionScreenKt$SelectBranchScreen$3.createContentTransform(initialState, targetState);
    }
}
