/*
 * Applies an incoming String to a stored b0_2 through one of six change handlers: email and
 * password for the full-screen login, email and password for the login screen, and phone or OTP
 * for the mobile tab.
 */
package com.alvarix.ui.login;

import S0.b0_2;

import kotlin.jvm.functions.Function1;

public final class LoginStringFunction implements Function1 {
    public final int classId;
    public final b0_2 state;

    public LoginStringFunction(b0_2 state, int classId) {
        this.classId = classId;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // Code 5 and any value outside 0 to 4 reach onOtpChanged, so an unexpected code updates
        // through the OTP handler.
        switch (this.classId) {
            case 0:
                return LoginFullScreenKt$LoginFullScreen$5.onEmailChanged(this.state, (String) obj);
            case 1:
                return LoginFullScreenKt$LoginFullScreen$5.onPasswordChanged(this.state, (String) obj);
            case 2:
                return LoginScreenKt$LoginScreen$7.onEmailChanged(this.state, (String) obj);
            case 3:
                return LoginScreenKt$LoginScreen$7.onPasswordChanged(this.state, (String) obj);
            case 4:
                return LoginWithMobileTabKt.onPhoneChanged(this.state, (String) obj);
            default:
                return LoginWithMobileTabKt.onOtpChanged(this.state, (String) obj);
        }
    }
}
