/*
 * Stateless zero-argument callback that, on each invoke, returns whatever one of two factory
 * functions produces, chosen by mode.
 */
package com.alvarix.ui.postcode.postcode_instruction;

import Qd.a_2;

public final class PostCodeInstructionSupplier implements a_2 {
    // Selects which lambda body this instance forwards to.
    public final int mode;

    public PostCodeInstructionSupplier(int i) {
        mode = i;
    }

    @Override
    public final Object invoke() {
        // Nonzero modes all use the secondary factory.
        if (mode == 0)
            return PostCodeInstructionKt$PostCodeInstruction$1.createPrimaryState();
        else
            return PostCodeInstructionKt$PostCodeInstruction$1.createSecondaryState();
    }
}
