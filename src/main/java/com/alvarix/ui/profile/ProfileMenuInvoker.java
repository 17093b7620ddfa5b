/*
 * Binds a Function1 callback to one ProfileMenuModel so that a later zero-argument invoke can hand
 * both to the pressed or selected handler.
 */
package com.alvarix.ui.profile;

import com.alvarix.model.ProfileMenuModel;

import Qd.a_2;

import kotlin.jvm.functions.Function1;

public final class ProfileMenuInvoker implements a_2 {
    // Selects which lambda body this instance forwards to.
    public final int mode;
    public final Function1 callback;
    public final ProfileMenuModel menuModel;

    public ProfileMenuInvoker(Function1 function, ProfileMenuModel model, int i) {
        mode = i;
        callback = function;
        menuModel = model;
    }

    @Override
    public final Object invoke() {
        // Mode 0 means pressed; any other value means selected.
        if (mode == 0)
            return ProfileScreenKt.onMenuItemPressed(callback, menuModel);
        else
            return ProfileScreenKt.onMenuItemSelected(callback, menuModel);
    }
}
