/*
 * Stateless one-argument callback: mode 0 casts the argument to C_2 and configures a layer, and
 * any other mode casts it to K_2 and builds options.
 */
package com.alvarix.ui.profile;

import i3.K_2;

import kotlin.jvm.functions.Function1;

import o1.C_2;

public final class ProfileScreenMapper implements Function1 {
    // Selects which lambda body this instance forwards to.
    public final int mode;

    public ProfileScreenMapper(int i) {
        mode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        if (mode == 0)
            return ProfileScreenKt$ProfileScreen$7.configureLayer((C_2) obj);
        else
            return ProfileScreenKt.buildProfileOptions((K_2) obj);
    }
}
