/*
 * Receives a single event argument and forwards it, with the captured S0.W0_2 value, to one of ten
 * profile helpers chosen by the variant code. The helpers cover layout size and offset, name,
 * phone and email updates in both the dialog and the screen, a picked image URI and a graphics
 * scale. Each branch casts the argument to the type its helper expects, so a caller must pair a
 * variant with the matching event type.
 */
package com.alvarix.ui.edit_profile;

import E1.E_2;

public final class EditProfileEventHandler implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final S0.W0_2 state;

    public EditProfileEventHandler(S0.W0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            // Branches 0 to 8 cast the held S0.W0_2 to S0.b0_2, so for those variants the captured
            // value must be an S0.b0_2 instance.
            case 0:
                return EditProfileDialogKt$EditProfileDialog$7$8$3$1$3$1.recordLayoutSize((S0.b0_2) this.state, (E_2) obj);
            case 1:
                return EditProfileDialogKt$EditProfileDialog$7$8$3$1$3$1.recordLayoutOffset((S0.b0_2) this.state, (E_2) obj);
            case 2:
                return EditProfileDialogKt$EditProfileDialog$7$8$3$1$3$2.updateNameFieldValue((S0.b0_2) this.state, (W1.x_2) obj);
            case 3:
                return EditProfileDialogKt$EditProfileDialog$7$8$3$1$3$2.updatePhoneText((S0.b0_2) this.state, (String) obj);
            case 4:
                return EditProfileDialogKt$EditProfileDialog$7$8$3$1$3$2.updateEmailFieldValue((S0.b0_2) this.state, (W1.x_2) obj);
            case 5:
                return EditProfileScreenKt$EditProfileScreen$7$1.updateEmailAddress((S0.b0_2) this.state, (String) obj);
            case 6:
                return EditProfileScreenKt$EditProfileScreen$7$1.updateName((S0.b0_2) this.state, (String) obj);
            case 7:
                return EditProfileScreenKt$EditProfileScreen$7$1.updatePhoneNumber((S0.b0_2) this.state, (String) obj);
            case 8:
                return EditProfileScreenKt.onImageUriPicked((S0.b0_2) this.state, (android.net.Uri) obj);
            // Variant 9, or any unmatched value, passes the held value uncast together with the
            // argument cast to o1.C_2.
            default:
                return EditProfileDialogKt$EditProfileDialog$7$8$3$1$3$1.applyGraphicsScale(this.state, (o1.C_2) obj);
        }
    }
}
