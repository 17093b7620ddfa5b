/*
 * Single-argument callback with no captured state: mode picks one of five static builders, and the
 * argument is cast to K_2 or X_2 to suit that builder.
 */
package com.alvarix.ui.postcode.postcode_instruction;

import i3.K_2;
import i3.X_2;

import kotlin.jvm.functions.Function1;

public final class PostCodeInstructionMapper implements Function1 {
    // Selects which lambda body this instance forwards to.
    public final int mode;

    public PostCodeInstructionMapper(int i) {
        mode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                // Modes 0, 2 and the default take K_2, while modes 1 and 3 take X_2; an argument
                // of the wrong type fails with ClassCastException.
                return PostCodeInstructionKt$PostCodeInstruction$1.buildOptions((K_2) obj);
            case 1:
                return PostCodeInstructionKt$PostCodeInstruction$1.buildPopUpOptions((X_2) obj);
            case 2:
                return PostCodeInstructionKt$PostCodeInstruction$1.buildAlternateOptions((K_2) obj);
            case 3:
                return PostCodeInstructionKt$PostCodeInstruction$1$1$5.buildNestedPopUpOptions((X_2) obj);
            default:
                // Mode 4 and every value above 4 or below 0 reach this builder.
                return PostCodeInstructionKt$PostCodeInstruction$1$1$5.buildNestedOptions((K_2) obj);
        }
    }
}
