/*
 * Routes a String argument, together with one captured b0_2, to either the name handler or the
 * phone handler, so both share a single Function1 implementation.
 */
package com.alvarix.ui.edit_user_details;

import S0.b0_2;

import kotlin.jvm.functions.Function1;

public final class EditDetailsTextHandler implements Function1 {
    // Selects which of the bundled callbacks this instance runs.
    public final int kind;
    public final b0_2 state;

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return EditDetailsDialogKt$EditDetailsDialog$2.onNameChanged(this.state, (String) arg);
            default:
                return EditDetailsDialogKt$EditDetailsDialog$2.onPhoneChanged(this.state, (String) arg);
        }
    }

    /**
     * Kind is passed after the state; 0 picks the name handler and any other value the phone
     * handler.
     */
    public EditDetailsTextHandler(b0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }
}
