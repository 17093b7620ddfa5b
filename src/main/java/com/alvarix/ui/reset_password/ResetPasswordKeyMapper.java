/*
 * Stateless one-argument callback that applies one of seven configuration functions to the
 * argument, casting it to X_2 or K_2 as that function needs.
 */
package com.alvarix.ui.reset_password;

import i3.K_2;
import i3.X_2;

import kotlin.jvm.functions.Function1;

public final class ResetPasswordKeyMapper implements Function1 {
    // Selects which lambda body this instance forwards to.
    public final int mode;

    public ResetPasswordKeyMapper(int i) {
        mode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                // Modes 0 to 4 expect an X_2 argument; passing a K_2 here fails with
                // ClassCastException.
                return ResetPasswordKt.configurePopUpFirst((X_2) obj);
            case 1:
                return ResetPasswordKt.configurePopUpSecond((X_2) obj);
            case 2:
                return ResetPasswordKt.configurePopUpThird((X_2) obj);
            case 3:
                return ResetPasswordKt.configurePopUpFourth((X_2) obj);
            case 4:
                return ResetPasswordKt.configurePopUpFifth((X_2) obj);
            case 5:
                return ResetPasswordKt.configureNavFirst((K_2) obj);
            default:
                // Mode 6 and any other value outside 0 to 5 end here, with a K_2 argument.
                return ResetPasswordKt.configureNavSecond((K_2) obj);
        }
    }
}
