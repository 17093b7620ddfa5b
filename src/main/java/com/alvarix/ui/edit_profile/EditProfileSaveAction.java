/*
 * Runs a profile action over three captured S0.b0_2 values plus two further slots. Variant 0
 * validates and saves through the dialog helper, variant 1 saves through the screen helper, and
 * variant 2, set by the Context constructor, opens the gallery picker. The first and second slots
 * hold S0.b0_2 values for variants 0 and 1, but a Context and an e.i_2 for variant 2.
 */
package com.alvarix.ui.edit_profile;

public final class EditProfileSaveAction implements Qd.a_2 {
    public final int variant;
    public final S0.b0_2 state;
    public final S0.b0_2 otherState;
    public final S0.b0_2 thirdState;
    public final Object first;
    public final Object second;

    /**
     * Meant for variants 0 and 1, because the default branch reads first and second as a Context
     * and an e.i_2.
     */
    public EditProfileSaveAction(S0.b0_2 mutableState, S0.b0_2 mutableState2, S0.b0_2 mutableState3, S0.b0_2 mutableState4, S0.b0_2 mutableState5, int variant) {
        this.variant = variant;
        this.state = mutableState;
        this.otherState = mutableState2;
        this.thirdState = mutableState3;
        this.first = mutableState4;
        this.second = mutableState5;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                S0.b0_2 mutableState = (S0.b0_2) this.first;
                S0.b0_2 mutableState2 = (S0.b0_2) this.second;
                return EditProfileDialogKt$EditProfileDialog$7.validateAndSaveProfile(this.state, this.otherState, this.thirdState, mutableState, mutableState2);
            case 1:
                S0.b0_2 mutableState3 = (S0.b0_2) this.first;
                S0.b0_2 mutableState4 = (S0.b0_2) this.second;
                return EditProfileScreenKt$EditProfileScreen$7$1.saveProfileChanges(this.state, this.otherState, this.thirdState, mutableState3, mutableState4);
            // Variant 2, and any other value, reads the Context and launcher stored by the second
            // constructor.
            default:
                android.content.Context context = (android.content.Context) this.first;
                e.i_2 launcher = (e.i_2) this.second;
                return EditProfileDialogKt$EditProfileDialog$7$8$3$1$3$1.openGalleryPicker(context, launcher, this.state, this.otherState, this.thirdState);
        }
    }

    /**
     * openGalleryPicker wants the context and launcher first, and they are kept in first and
     * second so that the same fields serve both constructors.
     */
    public EditProfileSaveAction(android.content.Context context, e.i_2 launcher, S0.b0_2 mutableState, S0.b0_2 mutableState2, S0.b0_2 mutableState3) {
        this.variant = 2;
        this.first = context;
        this.second = launcher;
        this.state = mutableState;
        this.otherState = mutableState2;
        this.thirdState = mutableState3;
    }
}
