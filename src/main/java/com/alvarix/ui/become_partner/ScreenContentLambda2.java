/*
 * Stores seven values and replays them to one of four static methods in different screen packages,
 * chosen by kind. The S0.n_2 and Integer given to invoke(obj, obj2) are appended to the call. All
 * four targets take the same parameter list in the same order, so kind is the only difference
 * between branches. Three constructors accept the values in different orders: two of them fix kind
 * to 2 or 1, and the general one takes it as its last parameter.
 */
package com.alvarix.ui.become_partner;

import com.alvarix.ui.branch_selection.BranchSelectionScreenKt;
import com.alvarix.ui.dine_in_history.DineInHistoryScreenKt;
import com.alvarix.ui.feedback.SubjectBottomSheetDialogKt;

import h1.t_2;

public final class ScreenContentLambda2 implements Qd.d_2 {
    // Selects which composable invoke() restarts.
    public final int kind;
    public final float width;
    public final t_2 modifier;
    public final String title;
    public final boolean enabled;
    public final Qd.a_2 onClick;
    public final int changed;
    public final int changed1;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is unboxed from Integer, so a null second argument throws NullPointerException
        // before any target runs.
        switch (this.kind) {
            case 0:
                return BusinessDetailsScreenKt.restartActionButton(this.width, this.modifier, this.title, this.enabled, this.onClick, this.changed, this.changed1, (S0.n_2) obj, ((Integer) obj2).intValue());
            case 1:
                return BranchSelectionScreenKt.invokeBranchButton(this.width, this.modifier, this.title, this.enabled, this.onClick, this.changed, this.changed1, (S0.n_2) obj, ((Integer) obj2).intValue());
            case 2:
                return DineInHistoryScreenKt.restartHistoryButton(this.width, this.modifier, this.title, this.enabled, this.onClick, this.changed, this.changed1, (S0.n_2) obj, ((Integer) obj2).intValue());
            default:
                return SubjectBottomSheetDialogKt.restartSubjectRow(this.width, this.modifier, this.title, this.enabled, this.onClick, this.changed, this.changed1, (S0.n_2) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * General form. Kinds 0, 1 and 2 pick their own case, and any other value reaches
     * restartSubjectRow.
     */
    public ScreenContentLambda2(float f, t_2 modifier, String str, boolean z, Qd.a_2 function0, int i, int i2, int kind) {
        this.kind = kind;
        this.width = f;
        this.modifier = modifier;
        this.title = str;
        this.enabled = z;
        this.onClick = function0;
        this.changed = i;
        this.changed1 = i2;
    }

    /**
     * Takes modifier after onClick and fixes kind to 2, so invoke() calls
     * DineInHistoryScreenKt.restartHistoryButton.
     */
    public ScreenContentLambda2(float f, String str, boolean z, Qd.a_2 function0, t_2 modifier, int i, int i2) {
        this.kind = 2;
        this.width = f;
        this.title = str;
        this.enabled = z;
        this.onClick = function0;
        this.modifier = modifier;
        this.changed = i;
        this.changed1 = i2;
    }

    /**
     * Takes modifier before onClick and fixes kind to 1, routing to
     * BranchSelectionScreenKt.invokeBranchButton. It differs from the previous constructor only in
     * the order of its t_2 and Qd.a_2 parameters, which is what lets Java tell the two apart.
     */
    public ScreenContentLambda2(float f, String str, boolean z, t_2 modifier, Qd.a_2 function0, int i, int i2) {
        this.kind = 1;
        this.width = f;
        this.title = str;
        this.enabled = z;
        this.modifier = modifier;
        this.onClick = function0;
        this.changed = i;
        this.changed1 = i2;
    }
}
