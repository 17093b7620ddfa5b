/*
 * Captures no data; invoke returns LoginLandingUIKt$LoginLandingUI$1.noOpAction() when classId is
 * 0 and LoginScreenKt.noOp() for every other value.
 */
package com.alvarix.ui.login;

public final class LoginSimpleSupplier implements Qd.a_2 {
    public final int classId;

    public LoginSimpleSupplier(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return LoginLandingUIKt$LoginLandingUI$1.noOpAction();
            default:
                return LoginScreenKt.noOp();
        }
    }
}
