/*
 * Runs one of two login actions depending on which constructor built it, because isOriginal is set
 * by the constructor rather than passed in.
 */
package com.alvarix.ui.login;

import com.alvarix.utils.MyPreferences;

public final class LoginSupplier implements Qd.a_2 {
    public final int isOriginal;
    public final Qd.a_2 FilePerm;
    /**
     * Holds MyPreferences when isOriginal is 0 and a second Qd.a_2 when it is 1; the cast in
     * invoke relies on that pairing.
     */
    public final Object schedule;

    public LoginSupplier(Qd.a_2 function0, Qd.a_2 function02) {
        this.isOriginal = 1;
        this.FilePerm = function0;
        this.schedule = function02;
    }

    @Override
    public final Object invoke() {
        switch (this.isOriginal) {
            case 0:
                return LoginFullScreenKt$LoginFullScreen$5.skipLogin((MyPreferences) this.schedule, this.FilePerm);
            default:
                {
                    Qd.a_2 second = (Qd.a_2) this.schedule;
                    return LoginFullScreenKt.runDismissCallbacks(this.FilePerm, second);
                }
        }
    }

    public LoginSupplier(MyPreferences preferences, Qd.a_2 function0) {
        this.isOriginal = 0;
        this.schedule = preferences;
        this.FilePerm = function0;
    }
}
