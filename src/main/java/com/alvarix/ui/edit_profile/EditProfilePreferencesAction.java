/*
 * Holds one of two no-argument actions, each taking a navigation object plus one more value. Each
 * constructor fixes kind itself, so kind always matches the type stored in first, and invoke casts
 * first back to that type.
 */
package com.alvarix.ui.edit_profile;

import S0.b0_2;

import com.alvarix.utils.MyPreferences;

public final class EditProfilePreferencesAction implements Qd.a_2 {
    // Selects which of the bundled callbacks this instance runs.
    public final int kind;
    public final Object first;
    public final i3.r_2 navigation;

    public EditProfilePreferencesAction(MyPreferences myPreferences, i3.r_2 navigation) {
        this.kind = 0;
        this.first = myPreferences;
        this.navigation = navigation;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return EditProfileScreenKt$EditProfileScreen$7$1.navigateAfterProfileSetup((MyPreferences) this.first, this.navigation);
            default:
                // Only the second constructor sets kind 1, so first here is the b0_2 it stored.
                b0_2 state = (b0_2) this.first;
                return EditProfileDialogKt.navigateToForgotPassword(this.navigation, state);
        }
    }

    public EditProfilePreferencesAction(i3.r_2 navigation, b0_2 state) {
        this.kind = 1;
        this.navigation = navigation;
        this.first = state;
    }
}
