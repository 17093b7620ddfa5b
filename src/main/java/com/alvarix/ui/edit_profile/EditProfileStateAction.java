/*
 * Bundles a MyPreferences instance with four b0_2 values and forwards all five, in constructor
 * order, to one of two no-argument targets chosen by kind.
 */
package com.alvarix.ui.edit_profile;

import S0.b0_2;

import com.alvarix.utils.MyPreferences;

public final class EditProfileStateAction implements Qd.a_2 {
    // Selects which of the bundled callbacks this instance runs.
    public final int kind;
    public final MyPreferences preferences;
    public final b0_2 state;
    public final b0_2 state2;
    public final b0_2 state3;
    public final b0_2 state4;

    /**
     * Unlike the field order, kind comes last in this parameter list, so callers pass the selector
     * after the four state values.
     */
    public EditProfileStateAction(MyPreferences preferences, b0_2 state, b0_2 state2, b0_2 state3, b0_2 state4, int kind) {
        this.kind = kind;
        this.preferences = preferences;
        this.state = state;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return EditProfileScreenKt$EditProfileScreen$7$1.loadUserProfile(this.preferences, this.state, this.state2, this.state3, this.state4);
            default:
                // Any kind other than 0 runs this target.
                return EditProfileDialogKt.initProfileFields(this.preferences, this.state, this.state2, this.state3, this.state4);
        }
    }
}
