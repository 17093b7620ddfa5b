/*
 * Groups five one-argument callbacks of the settings screen behind one Function1; classId alone
 * picks the body and no state is captured, so two instances with the same classId behave the same.
 */
package com.alvarix.ui.setting;

import com.alvarix.model.ProfileMenuModel;

import i3.K_2;
import i3.X_2;

import kotlin.jvm.functions.Function1;

import o1.C_2;

public final class SettingScreenClickHandler implements Function1 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int classId;

    public SettingScreenClickHandler(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // The argument's required type follows the branch: C_2 for 0, K_2 for 1 and 2,
        // ProfileMenuModel for 3, and X_2 for every other value, such as 4 or 9.
        switch (this.classId) {
            case 0:
                return SettingScreenKt$SettingScreen$1.invoke$lambda$2((C_2) argument);
            case 1:
                return SettingScreenKt$SettingScreen$1$2$2.invoke$navigateToProfileScreen((K_2) argument);
            case 2:
                return SettingScreenKt$SettingScreen$1$2$2.invoke$navigateClearingStack((K_2) argument);
            case 3:
                return SettingScreenKt$SettingScreen$1$2$2.invoke$lambda$12$lambda$11$lambda$10$lambda$9$lambda$7$lambda$5((ProfileMenuModel) argument);
            default:
                return SettingScreenKt$SettingScreen$1$2$2.invoke$navigateToFeedbackSuccess$lambda$50$lambda$49((X_2) argument);
        }
    }
}
