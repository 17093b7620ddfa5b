/*
 * Handles a single result value for profile editing in one of three ways chosen by the variant: an
 * Integer photo option for the dialog, an Integer image option for the screen, or a camera Bitmap.
 * Two constructors fill the same four slots with different types, and each branch casts them back,
 * so the variant must match the constructor that set them.
 */
package com.alvarix.ui.edit_profile;

public final class EditProfileResultHandler implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final Object context;
    public final S0.b0_2 state;
    public final Object first;
    public final Object second;

    /**
     * General constructor for variants 0 and 2. Here obj is read as a BaseViewModel for variant 0
     * and as a Context for variant 2, and the last two S0.b0_2 values land in first and second.
     */
    public EditProfileResultHandler(Object obj, S0.b0_2 mutableState, S0.b0_2 mutableState2, S0.b0_2 mutableState3, int variant) {
        this.variant = variant;
        this.context = obj;
        this.state = mutableState;
        this.first = mutableState2;
        this.second = mutableState3;
    }

    /**
     * Fixes variant 1 and stores the two e.i_2 launchers in first and second, which branch 1 casts
     * back.
     */
    public EditProfileResultHandler(android.content.Context context, e.i_2 launcher, e.i_2 launcher2, S0.b0_2 mutableState) {
        this.variant = 1;
        this.context = context;
        this.first = launcher;
        this.second = launcher2;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                S0.b0_2 mutableState = (S0.b0_2) this.first;
                S0.b0_2 mutableState2 = (S0.b0_2) this.second;
                // Unboxing throws NullPointerException on a null argument and ClassCastException
                // on a non-Integer.
                int intValue = ((Integer) obj).intValue();
                return EditProfileDialogKt$EditProfileDialog$7.onPhotoOptionSelected((com.alvarix.base.BaseViewModel) this.context, this.state, mutableState, mutableState2, intValue);
            case 1:
                e.i_2 launcher = (e.i_2) this.first;
                e.i_2 launcher2 = (e.i_2) this.second;
                int intValue2 = ((Integer) obj).intValue();
                return EditProfileScreenKt$EditProfileScreen$7$1.onImageOptionSelected((android.content.Context) this.context, launcher, launcher2, this.state, intValue2);
            default:
                S0.b0_2 mutableState3 = (S0.b0_2) this.first;
                S0.b0_2 mutableState4 = (S0.b0_2) this.second;
                android.graphics.Bitmap bitmap = (android.graphics.Bitmap) obj;
                return EditProfileDialogKt.onCameraBitmapResult((android.content.Context) this.context, this.state, mutableState3, mutableState4, bitmap);
        }
    }
}
