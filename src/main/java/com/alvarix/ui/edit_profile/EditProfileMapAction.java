/*
 * Takes a map result and passes it, with two captured S0.b0_2 values, to a permission-result
 * handler. Variant 0 uses the dialog's onPermissionResult, and any other value uses the screen's
 * onPermissionsResult.
 */
package com.alvarix.ui.edit_profile;

public final class EditProfileMapAction implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final S0.b0_2 state;
    public final S0.b0_2 otherState;

    public EditProfileMapAction(S0.b0_2 mutableState, S0.b0_2 mutableState2, int variant) {
        this.variant = variant;
        this.state = mutableState;
        this.otherState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                S0.b0_2 mutableState = this.otherState;
                // The cast checks only that the argument is a java.util.Map, not the types of its
                // keys or values.
                java.util.Map map = (java.util.Map) obj;
                return EditProfileDialogKt.onPermissionResult(this.state, mutableState, map);
            default:
                S0.b0_2 mutableState2 = this.otherState;
                java.util.Map map2 = (java.util.Map) obj;
                return EditProfileScreenKt.onPermissionsResult(this.state, mutableState2, map2);
        }
    }
}
