/*
 * One-argument callback that pairs a captured r_2 and a captured payload with the invoke argument;
 * mode decides how the payload and argument are cast and which handler receives them.
 */
package com.alvarix.ui.profile;

import S0.b0_2;

import com.alvarix.model.ProfileMenuModel;

import e.i_2;

import i3.r_2;

import kotlin.jvm.functions.Function1;

public final class ProfileMenuClickHandler implements Function1 {
    // Selects which lambda body this instance forwards to.
    public final int mode;
    public final r_2 navigator;
    public final Object payload;

    public ProfileMenuClickHandler(r_2 navController, Object obj, int i) {
        mode = i;
        navigator = navController;
        payload = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                // For modes 0 and 1, the payload must be an i_2 and the argument a
                // ProfileMenuModel, otherwise the casts throw ClassCastException.
                i_2 boxScope = (i_2) payload;
                ProfileMenuModel menuModel = (ProfileMenuModel) obj;
                return ProfileScreenKt$ProfileScreen$7$2$1$1$1$2$1.onMenuItemClick(navigator, boxScope, menuModel);
            case 1:
                i_2 boxScope2 = (i_2) payload;
                ProfileMenuModel menuModel2 = (ProfileMenuModel) obj;
                return ProfileScreenKt$ProfileScreen$7$2$1$1$1$2$2.onSecondaryMenuItemClick(navigator, boxScope2, menuModel2);
            default:
                b0_2 dineInState = (b0_2) payload;
                // In the default branch, the payload must be a b0_2 and the argument a Boolean;
                // unboxing a null argument throws NullPointerException.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return ProfileScreenKt.onToggleChange(navigator, dineInState, booleanValue);
        }
    }
}
