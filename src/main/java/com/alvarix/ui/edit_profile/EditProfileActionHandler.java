/*
 * Passes one captured S0.b0_2 value to one of nine profile-editing helpers chosen by the variant
 * code. The helpers span the edit-profile dialog (photo options, password dialog, field reset) and
 * the edit-profile screen (dismissing change-password and the image picker, and the permission and
 * rationale dialogs).
 */
package com.alvarix.ui.edit_profile;

public final class EditProfileActionHandler implements Qd.a_2 {
    public final int variant;
    public final S0.b0_2 state;

    public EditProfileActionHandler(S0.b0_2 mutableState, int variant) {
        this.variant = variant;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return EditProfileDialogKt$EditProfileDialog$7.hidePhotoOptions(this.state);
            case 1:
                return EditProfileDialogKt$EditProfileDialog$7.hidePasswordDialog(this.state);
            case 2:
                return EditProfileDialogKt$EditProfileDialog$7.showPhotoOptions(this.state);
            // Variants 0 to 3 route to dialog helpers and 4 to 7 route to screen helpers, which
            // matters when renumbering call sites.
            case 3:
                return EditProfileDialogKt$EditProfileDialog$7$8$3$1$3$2.resetFieldState(this.state);
            case 4:
                return EditProfileScreenKt$EditProfileScreen$7$1.dismissChangePassword(this.state);
            case 5:
                return EditProfileScreenKt$EditProfileScreen$7$1.dismissImagePicker(this.state);
            case 6:
                return EditProfileScreenKt$EditProfileScreen$7$1.showPermissionDialog(this.state);
            case 7:
                return EditProfileScreenKt$EditProfileScreen$7$1.dismissRationalDialog(this.state);
            // Variant 8, and any out-of-range value, calls the top-level resetToggleState.
            default:
                return EditProfileDialogKt.resetToggleState(this.state);
        }
    }
}
