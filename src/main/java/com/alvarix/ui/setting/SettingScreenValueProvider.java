/*
 * Binds a captured b0_2 state to one of three settings-screen lambda bodies so it can run as a
 * no-argument callback.
 */
package com.alvarix.ui.setting;

import S0.b0_2;

public final class SettingScreenValueProvider implements Qd.a_2 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int classId;
    public final b0_2 state;

    public SettingScreenValueProvider(b0_2 state, int classId) {
        this.classId = classId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 name their own bodies; 2 and any other value, such as -1 or 8, fall to the
        // default, so the class has exactly three behaviors.
        switch (this.classId) {
            case 0:
                return SettingScreenKt$SettingScreen$1$2$2.hideDeleteDialog$lambda$22(this.state);
            case 1:
                return SettingScreenKt$SettingScreen$1$2$2.invoke$lambda$12$lambda$11$lambda$10$lambda$9$lambda$7$lambda$4(this.state);
            default:
                return SettingScreenKt$SettingScreen$1$2$2.invoke$lambda$12$lambda$11$lambda$10$lambda$9$lambda$8$lambda$3(this.state);
        }
    }
}
