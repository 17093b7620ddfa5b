/*
 * Supplies a value built from a stored index, either through StoryKt.createStoryState or as a
 * fresh x_2, with classId choosing which.
 */
package com.alvarix.ui.setting;

import r0.x_2;

public final class SettingScreenResourceProvider implements Qd.a_2 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int classId;
    public final int index;

    public SettingScreenResourceProvider(int index, int classId) {
        this.classId = classId;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return StoryKt.createStoryState(this.index);
            default:
                // A new x_2 is built on every invoke, so two calls return distinct objects.
                return new x_2(this.index, 0);
        }
    }
}
