/*
 * Adapts one of two calls to the two-argument d_2 invoke. The first constructor prepares a call to
 * EditDetailsDialogKt.editDetailsDialogEntry, and the second prepares a call to
 * CategoryTabKt.menuTopBar. Each constructor fixes kind and places its values in shared fields,
 * and invoke casts the untyped fields back and appends the two incoming arguments. Primary,
 * secondary, tertiary and action hold different types depending on which constructor ran, so they
 * must be read through the matching branch.
 */
package com.alvarix.ui.edit_user_details;

import Cd.e_2;

import O0.O1_2;

import Qd.d_2;

import S0.n_2;

import com.alvarix.base.BaseViewModel;
import com.alvarix.ui.menu.CategoryTabKt;
import com.alvarix.ui.menu.HeaderMode;

import h1.t_2;

import kotlin.jvm.functions.Function1;

public final class EditDetailsContent implements d_2 {
    // Selects which of the bundled callbacks this instance runs.
    public final int kind;
    public final e_2 action;
    public final int changedFlags;
    public final int defaultFlags;
    public final float size;
    public final Object primary;
    public final Object secondary;
    public final String title;
    public final String subtitle;
    public final Object tertiary;
    public final t_2 modifier;
    public final Qd.a_2 callback;

    /**
     * Sets kind 1: primary holds a HeaderMode, secondary and tertiary hold Function1 values, and
     * action holds a Qd.a_2.
     */
    public EditDetailsContent(float size, t_2 modifier, String title, String subtitle, HeaderMode primary, Function1 secondary, Function1 tertiary, Qd.a_2 callback, Qd.a_2 action, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.size = size;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.callback = callback;
        this.action = action;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object input, Object flags) {
        switch (this.kind) {
            case 0:
                return EditDetailsDialogKt.editDetailsDialogEntry(this.size, (O1_2) this.primary, (BaseViewModel) this.secondary, this.title, this.subtitle, (String) this.tertiary, this.modifier, this.callback, (Qd.e_2) this.action, this.changedFlags, this.defaultFlags, (n_2) input, ((Integer) flags).intValue());
            default:
                return CategoryTabKt.menuTopBar(this.size, this.modifier, this.title, this.subtitle, (HeaderMode) this.primary, (Function1) this.secondary, (Function1) this.tertiary, this.callback, (Qd.a_2) this.action, this.changedFlags, this.defaultFlags, (n_2) input, ((Integer) flags).intValue());
        }
    }

    /**
     * Sets kind 0: primary holds an O1_2, secondary a BaseViewModel, tertiary a String and action
     * a Qd.e_2.
     */
    public EditDetailsContent(float size, O1_2 primary, BaseViewModel secondary, String title, String subtitle, String tertiary, t_2 modifier, Qd.a_2 callback, Qd.e_2 action, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.size = size;
        this.primary = primary;
        this.secondary = secondary;
        this.title = title;
        this.subtitle = subtitle;
        this.tertiary = tertiary;
        this.modifier = modifier;
        this.callback = callback;
        this.action = action;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
