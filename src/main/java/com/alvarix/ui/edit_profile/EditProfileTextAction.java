/*
 * Binds a string, an S0.a0_2 value and an S0.b0_2 value to a no-argument action. The action either
 * selects that text option (variant 0) or confirms it (any other variant) through the dialog
 * helpers.
 */
package com.alvarix.ui.edit_profile;

public final class EditProfileTextAction implements Qd.a_2 {
    public final int variant;
    public final String text;
    public final S0.a0_2 textStyle;
    public final S0.b0_2 state;

    public EditProfileTextAction(String str, S0.a0_2 dialogState, S0.b0_2 mutableState, int variant) {
        this.variant = variant;
        this.text = str;
        // Holds the S0.a0_2 argument, which both helpers receive unchanged.
        this.textStyle = dialogState;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                String str = this.text;
                return EditProfileDialogKt$EditProfileDialog$7$8$3$1$3$2.selectTextOption(str, this.textStyle, this.state);
            default:
                String str2 = this.text;
                return EditProfileDialogKt$EditProfileDialog$7$8$3$1$3$2.confirmTextOption(str2, this.textStyle, this.state);
        }
    }
}
