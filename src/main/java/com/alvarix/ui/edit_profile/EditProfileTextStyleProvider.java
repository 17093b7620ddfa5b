/*
 * Implements g0.O_2 by building an h0.y_2 value from two n1.c_2 arguments. The variant chooses
 * between the enter, fade, scale and offset tween helpers of the edit-profile dialog.
 */
package com.alvarix.ui.edit_profile;

public final class EditProfileTextStyleProvider implements g0.O_2 {
    public final int variant;

    public EditProfileTextStyleProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final h0.y_2 a(n1.c_2 initial, n1.c_2 target) {
        switch (this.variant) {
            case 0:
                return EditProfileDialogKt$EditProfileDialog$7$8$3$1$3$1.enterTweenSpec(initial, target);
            case 1:
                return EditProfileDialogKt$EditProfileDialog$7$8$3$1$3$1.fadeTweenSpec(initial, target);
            case 2:
                return EditProfileDialogKt$EditProfileDialog$7$8$3$1$3$1.scaleTweenSpec(initial, target);
            // Variant 3, and any unmatched value, uses the offset helper.
            default:
                return EditProfileDialogKt$EditProfileDialog$7$8$3$1$3$1.offsetTweenSpec(initial, target);
        }
    }
}
