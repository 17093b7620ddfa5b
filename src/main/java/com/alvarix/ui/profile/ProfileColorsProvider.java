/*
 * Implements O_2 by passing the start and target c_2 values straight to one of six static
 * builders, chosen by mode, and returning the y_2 that builder produces; the instance keeps no
 * other state.
 */
package com.alvarix.ui.profile;

import g0.O_2;

import h0.y_2;

import n1.c_2;

public final class ProfileColorsProvider implements O_2 {
    // Selects which lambda body this instance forwards to.
    public final int mode;

    public ProfileColorsProvider(int i) {
        mode = i;
    }

    @Override
    public final y_2 a(c_2 start, c_2 targetState) {
        switch (mode) {
            case 0:
                // Modes 0 and 1 use the enter and exit builders of one holder, and modes 2 to 4
                // use the builders of another.
                return ProfileScreenKt$ProfileScreen$7$2$1$1$1$1.buildEnterTransform(start, targetState);
            case 1:
                return ProfileScreenKt$ProfileScreen$7$2$1$1$1$1.buildExitTransform(start, targetState);
            case 2:
                return ProfileScreenKt$ProfileScreen$7$2$1$1$1$1$2.buildPrimaryTransform(start, targetState);
            case 3:
                return ProfileScreenKt$ProfileScreen$7$2$1$1$1$1$2.buildSecondaryTransform(start, targetState);
            case 4:
                return ProfileScreenKt$ProfileScreen$7$2$1$1$1$1$2.buildTertiaryTransform(start, targetState);
            default:
                // Mode 5 and every out-of-range value, for example 9 or -1, get the fallback
                // transform.
                return ProfileScreenKt$ProfileScreen$7$2$1$1$1$1$2.buildFallbackTransform(start, targetState);
        }
    }
}
