/*
 * Triggers one of three profile actions. Variants 0 and 1, set by the four-argument constructor,
 * hand a ce.y_2 value, an S0.b0_2 value and an i3.r_2 value to the dialog's submit helper or its
 * dismiss-and-navigate helper. The three-argument constructor fixes variant 2, which launches
 * image capture from a Context and an e.i_2 value.
 */
package com.alvarix.ui.edit_profile;

public final class EditProfileLauncher implements Qd.a_2 {
    public final int variant;
    public final Object subject;
    public final S0.b0_2 state;
    /**
     * This shared Object slot holds the i3.r_2 value for variants 0 and 1 and the e.i_2 launcher
     * for variant 2, and invoke casts it back to the matching type.
     */
    public final Object navController;

    public EditProfileLauncher(android.content.Context context, e.i_2 launcher, S0.b0_2 mutableState) {
        this.variant = 2;
        this.subject = context;
        this.navController = launcher;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                S0.b0_2 mutableState = this.state;
                i3.r_2 navController = (i3.r_2) this.navController;
                return EditProfileDialogKt$EditProfileDialog$7.submitProfileChanges((ce.y_2) this.subject, mutableState, navController);
            case 1:
                S0.b0_2 mutableState2 = this.state;
                i3.r_2 navController2 = (i3.r_2) this.navController;
                return EditProfileDialogKt$EditProfileDialog$7.dismissAndNavigate((ce.y_2) this.subject, mutableState2, navController2);
            default:
                return EditProfileScreenKt$EditProfileScreen$7$1.launchImageCapture((android.content.Context) this.subject, (e.i_2) this.navController, this.state);
        }
    }

    /**
     * Callers pass variant 0 or 1 here, because the default branch expects the Context and
     * launcher that the three-argument constructor stores.
     */
    public EditProfileLauncher(ce.y_2 coroutineScope, S0.b0_2 mutableState, i3.r_2 navController, int variant) {
        this.variant = variant;
        this.subject = coroutineScope;
        this.state = mutableState;
        this.navController = navController;
    }
}
