/*
 * Passes a single argument through one of seven targets chosen by kind. Nothing is captured, so an
 * instance depends only on its selector. Kind 0 expects a Long, while kinds 1 through 5 and every
 * other value expect a K_2, which each target receives unchanged.
 */
package com.alvarix.ui.edit_profile;

import i3.K_2;

import kotlin.jvm.functions.Function1;

public final class EditProfileSelectionMapper implements Function1 {
    // Selects which of the bundled callbacks this instance runs.
    public final int kind;

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return EditProfileDialogKt$EditProfileDialog$7$8$3$1$3$2$1$8$1$1.onLayoutChanged((Long) arg);
            case 1:
                return EditProfileScreenKt$EditProfileScreen$7$1.applyNavigateOptionsAlt((K_2) arg);
            case 2:
                return EditProfileScreenKt$EditProfileScreen$7$1.applyNavigateOptions((K_2) arg);
            case 3:
                return EditProfileScreenKt.applyNavigateOptionsThree((K_2) arg);
            case 4:
                return EditProfileScreenKt.applyNavigateOptions((K_2) arg);
            case 5:
                return EditProfileScreenKt.applyNavigateOptionsTwo((K_2) arg);
            default:
                // Kind 6 and any value outside 0 to 5 reach this branch.
                return EditProfileScreenKt.applyNavigateOptionsFour((K_2) arg);
        }
    }

    public EditProfileSelectionMapper(int kind) {
        this.kind = kind;
    }
}
