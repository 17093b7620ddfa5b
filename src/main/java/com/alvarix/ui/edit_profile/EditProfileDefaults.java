/*
 * Returns an initial value for profile-editing state. Variant 0 takes it from the dialog's
 * createInitialState, variant 1 from createFalseState, and any other value from the screen's
 * createBooleanState.
 */
package com.alvarix.ui.edit_profile;

public final class EditProfileDefaults implements Qd.a_2 {
    public final int variant;

    public EditProfileDefaults(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return EditProfileDialogKt$EditProfileDialog$7.createInitialState();
            case 1:
                return EditProfileDialogKt.createFalseState();
            default:
                return EditProfileScreenKt.createBooleanState();
        }
    }
}
