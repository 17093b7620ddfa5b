/*
 * Holds two b0_2 values, first then second, and on invoke passes them in that order to either the
 * confirm or the cancel handler, depending on mode.
 */
package com.alvarix.ui.postcode.postcode_instruction;

import Qd.a_2;

import S0.b0_2;

public final class PostCodeInstructionInvoker implements a_2 {
    // Selects which lambda body this instance forwards to.
    public final int mode;
    public final b0_2 first;
    public final b0_2 second;

    public PostCodeInstructionInvoker(b0_2 s0, b0_2 s1, int i) {
        mode = i;
        first = s0;
        second = s1;
    }

    @Override
    public final Object invoke() {
        // Only mode 0 confirms; any other value cancels.
        if (mode == 0)
            return PostCodeInstructionKt$PostCodeInstruction$1.onStatePairConfirm(first, second);
        else
            return PostCodeInstructionKt$PostCodeInstruction$1.onStatePairCancel(first, second);
    }
}
