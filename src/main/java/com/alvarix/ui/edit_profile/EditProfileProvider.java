/*
 * Carries one captured value and dispatches by kind to one of three no-argument targets. Kinds 0
 * and 1 need that value to be an i3.r_2, while every other kind treats it as a g0.q_2.
 */
package com.alvarix.ui.edit_profile;

public final class EditProfileProvider implements Qd.a_2 {
    // Selects which of the bundled callbacks this instance runs.
    public final int kind;
    public final Object first;

    public EditProfileProvider(int kind, Object first) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return EditProfileScreenKt$EditProfileScreen$7$1.navigateToForgotPassword((i3.r_2) this.first);
            case 1:
                return EditProfileScreenKt$EditProfileScreen$7$1.navigateBack((i3.r_2) this.first);
            default:
                // Covers kind 2 and any larger or negative kind.
                return EditProfileDialogKt$EditProfileDialog$7$8$3$1$3$1.onClick((g0.q_2) this.first);
        }
    }
}
