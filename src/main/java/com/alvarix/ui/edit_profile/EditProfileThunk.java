/*
 * Captures a z_2, a Q0_2 and a b0_2 and forwards all three unchanged to one of two no-argument
 * targets. Kind picks the target, and each branch copies the first two fields into locals before
 * the call.
 */
package com.alvarix.ui.edit_profile;

import H1.Q0_2;

import S0.b0_2;

import m1.z_2;

public final class EditProfileThunk implements Qd.a_2 {
    // Selects which of the bundled callbacks this instance runs.
    public final int kind;
    public final z_2 first;
    public final Q0_2 second;
    public final b0_2 state;

    /**
     * Kind is the final parameter here, after the three captured values.
     */
    public EditProfileThunk(z_2 first, Q0_2 second, b0_2 state, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                z_2 first = this.first;
                Q0_2 second = this.second;
                return EditProfileDialogKt$EditProfileDialog$7$8$3$1$3$2$1$11.onAction(first, second, this.state);
            }
            default: {
                z_2 first = this.first;
                Q0_2 second = this.second;
                return EditProfileDialogKt$EditProfileDialog$7$8$3$1$3$2$1$3.onAction(first, second, this.state);
            }
        }
    }
}
