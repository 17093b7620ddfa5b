/*
 * Picks one of three handlers on HelpScreenKt$ContactUsDialog$1 by the memory code and, when
 * invoked, passes each the same stored action.
 */
package com.alvarix.ui.help;

public final class ContactUsDialogSupplier implements Qd.a_2 {
    public final int memory;
    public final Qd.a_2 actionOnOverlayTap;

    public ContactUsDialogSupplier(int memory, Qd.a_2 actionOnOverlayTap) {
        this.memory = memory;
        this.actionOnOverlayTap = actionOnOverlayTap;
    }

    @Override
    public final Object invoke() {
        // Codes 0 and 1 select onOverlayTap and onCloseTap; any other value, negative ones
        // included, falls through to onConfirmTap.
        switch (this.memory) {
            case 0:
                return HelpScreenKt$ContactUsDialog$1.onOverlayTap(this.actionOnOverlayTap);
            case 1:
                return HelpScreenKt$ContactUsDialog$1.onCloseTap(this.actionOnOverlayTap);
            default:
                return HelpScreenKt$ContactUsDialog$1.onConfirmTap(this.actionOnOverlayTap);
        }
    }
}
