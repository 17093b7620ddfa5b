/*
 * Wraps two no-argument actions behind the Qd.a_2 invoke so that either can be passed where that
 * interface is expected. Both receive the same two captured values, and kind alone picks which
 * target runs.
 */
package com.alvarix.ui.edit_profile;

import S0.a0_2;
import S0.b0_2;

public final class EditProfileClickAction implements Qd.a_2 {
    // Selects which of the bundled callbacks this instance runs.
    public final int kind;
    public final a0_2 first;
    public final b0_2 state;

    public EditProfileClickAction(int kind, a0_2 first, b0_2 state) {
        this.kind = kind;
        this.first = first;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return EditProfileScreenKt$EditProfileScreen$7$1$1$8$5.onVerifyClicked(this.first, this.state);
            default:
                // Reached for every kind except 0, including negative values.
                return EditProfileScreenKt$EditProfileScreen$7$1$1$8$8.onVerifyClicked(this.first, this.state);
        }
    }
}
