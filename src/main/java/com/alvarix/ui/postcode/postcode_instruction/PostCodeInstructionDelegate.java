/*
 * Stores one untyped value and, on invoke, casts it to the type the chosen handler expects before
 * forwarding it, so the value given to the constructor must match the mode.
 */
package com.alvarix.ui.postcode.postcode_instruction;

import Qd.a_2;

import S0.b0_2;

import i3.r_2;

public final class PostCodeInstructionDelegate implements a_2 {
    // Selects which lambda body this instance forwards to.
    public final int mode;
    public final Object state;

    public PostCodeInstructionDelegate(int i, Object o) {
        mode = i;
        state = o;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // Modes 0 and 1 both cast to b0_2; a value of another type throws
                // ClassCastException here.
                return PostCodeInstructionKt$PostCodeInstruction$1.onStateClick((b0_2) state);
            case 1:
                return PostCodeInstructionKt$PostCodeInstruction$1$1$5.onNestedStateClick((b0_2) state);
            default:
                // Every mode besides 0 and 1, including 2 or negatives, treats the stored value as
                // r_2.
                return PostCodeInstructionKt$PostCodeInstruction$1.onControllerAction((r_2) state);
        }
    }
}
