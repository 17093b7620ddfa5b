/*
 * Dispatches a single argument to one of seventeen login and navigation helpers chosen by classId,
 * first casting it to the type that helper takes. Codes 0 and 4 expect C_2 and 5 expects Long.
 * Codes 3 and 9 through 13, plus any value outside 0 to 15, expect X_2. Codes 1, 2, 6, 7, 8, 14
 * and 15 expect K_2.
 */
package com.alvarix.ui.login;

import i3.K_2;
import i3.X_2;

import kotlin.jvm.functions.Function1;

import o1.C_2;

public final class LoginLandingFunction implements Function1 {
    public final int classId;

    public LoginLandingFunction(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        // If code and argument type do not match, a ClassCastException is thrown; for example code
        // 9 with a K_2 fails, while code 9 with an X_2 reaches
        // LoginScreenKt.popUpToInclusiveLogin.
        switch (this.classId) {
            case 0:
                return LoginLandingUIKt$LoginLandingUI$1.hideGraphicsLayer((C_2) obj);
            case 1:
                return LoginLandingUIKt$LoginLandingUI$1$2$4$1$1$1$1.emptyAction((K_2) obj);
            case 2:
                return LoginLandingUIKt$LoginLandingUI$1$2$4$1$3$1$1.navigateToLoginLanding((K_2) obj);
            case 3:
                return LoginLandingUIKt$LoginLandingUI$1$2$4$1$3$1$1.setResultTrue((X_2) obj);
            case 4:
                return LoginScreenKt$LoginScreen$7.disableClip((C_2) obj);
            case 5:
                return LoginScreenKt$LoginScreen$7$2$4$2$1$2$1$1.consumeLong((Long) obj);
            case 6:
                return LoginScreenKt.navigateToLoginReplacing((K_2) obj);
            case 7:
                return LoginScreenKt.navigateToLoginFromBranch((K_2) obj);
            case 8:
                return LoginScreenKt.navigateNoOp((K_2) obj);
            case 9:
                return LoginScreenKt.popUpToInclusiveLogin((X_2) obj);
            case 10:
                return LoginScreenKt.popUpToInclusiveSignup((X_2) obj);
            case 11:
                return LoginScreenKt.popUpToInclusive((X_2) obj);
            case 12:
                return LoginScreenKt.popUpToInclusiveMain((X_2) obj);
            case 13:
                return LoginScreenKt.popUpToInclusiveCart((X_2) obj);
            case 14:
                return LoginScreenKt.navigateToLoginRoute((K_2) obj);
            case 15:
                return LoginWithMobileTabKt.navigateToLogin((K_2) obj);
            default:
                return LoginWithMobileTabKt.popUpToInclusive((X_2) obj);
        }
    }
}
