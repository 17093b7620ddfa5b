/*
 * Turns one of two settings-screen lambda bodies into a no-argument callback that hands the
 * captured navController on; classId 0 picks the first body, and any other value picks the second.
 */
package com.alvarix.ui.setting;

import i3.r_2;

public final class SettingScreenRowAction implements Qd.a_2 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int classId;
    public final r_2 navController;

    public SettingScreenRowAction(r_2 navController, int classId) {
        this.classId = classId;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return SettingScreenKt$SettingScreen$1$2$1.invoke$lambda$1(this.navController);
            default:
                return SettingScreenKt$SettingScreen$1$2$2.invoke$lambda$12$lambda$11$lambda$10$lambda$9$lambda$7$lambda$0(this.navController);
        }
    }
}
