/*
 * Applies a ProfileMenuModel argument to one of two HelpScreenKt$HelpScreen$1$5$2 handlers and
 * pairs it with a stored object whose type depends on classId.
 */
package com.alvarix.ui.help;

import S0.b0_2;

import com.alvarix.model.ProfileMenuModel;

import i3.r_2;

import kotlin.jvm.functions.Function1;

public final class HelpProfileMenuFunction implements Function1 {
    public final int classId;
    /**
     * Must be an r_2 when classId is 0 and a b0_2 for every other value, to match the casts in
     * invoke.
     */
    public final Object composer;

    public HelpProfileMenuFunction(int classId, Object composer) {
        this.classId = classId;
        this.composer = composer;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return HelpScreenKt$HelpScreen$1$5$2.openChatAction((r_2) this.composer, (ProfileMenuModel) obj);
            default:
                return HelpScreenKt$HelpScreen$1$5$2.showLoadingAction((b0_2) this.composer, (ProfileMenuModel) obj);
        }
    }
}
