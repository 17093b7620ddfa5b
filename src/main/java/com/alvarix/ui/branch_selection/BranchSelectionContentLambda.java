/*
 * Stores the arguments for an arrow action button and replays them into one of two recompose
 * functions, together with the composer and Integer passed to invoke. The two constructors differ
 * only in parameter order and in the switch_field they set, so the constructor a caller uses
 * decides which screen's function runs.
 */
package com.alvarix.ui.branch_selection;

import Qd.a_2;
import Qd.d_2;

import S0.n_2;

import com.alvarix.ui.create_account.CreateAccountKt;

import h1.t_2;

// Recomposes the arrow button either on this screen or on the create account screen.
public final class BranchSelectionContentLambda implements d_2 {
    public final int switch_field;
    public final float size;
    public final t_2 modifier;
    public final boolean enabled;
    public final a_2 onClick;
    public final int changed;
    public final int defaults;

    /**
     * Sets switch_field to 1, which sends invoke to the default case and so to
     * CreateAccountKt.recomposeArrowButtonSignup.
     */
    public BranchSelectionContentLambda(float f, t_2 modifier, boolean z, a_2 onClick, int i, int i2) {
        this.switch_field = 1;
        this.size = f;
        this.modifier = modifier;
        this.enabled = z;
        this.onClick = onClick;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switch_field) {
            case 0:
                // obj must be the composer and obj2 an Integer; both go after the six stored
                // values.
                return BranchSelectionScreenKt.invokeArrowActionButton(this.size, this.modifier, this.enabled, this.onClick, this.changed, this.defaults, (n_2) obj, (Integer) obj2);
            default:
                return CreateAccountKt.recomposeArrowButtonSignup(this.size, this.modifier, this.enabled, this.onClick, this.changed, this.defaults, (n_2) obj, (Integer) obj2);
        }
    }

    /**
     * Takes enabled before modifier and sets switch_field to 0, which sends invoke to
     * BranchSelectionScreenKt.invokeArrowActionButton.
     */
    public BranchSelectionContentLambda(float f, boolean z, t_2 modifier, a_2 onClick, int i, int i2) {
        this.switch_field = 0;
        this.size = f;
        this.enabled = z;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = i;
        this.defaults = i2;
    }
}
