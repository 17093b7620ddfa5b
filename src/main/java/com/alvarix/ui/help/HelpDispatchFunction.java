/*
 * Routes a single argument to one of three help-screen functions chosen by classId, casting it
 * first to the type that function takes.
 */
package com.alvarix.ui.help;

import kotlin.jvm.functions.Function1;

import o1.C_2;

public final class HelpDispatchFunction implements Function1 {
    public final int classId;

    public HelpDispatchFunction(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        // Codes 0 and 1 cast to C_2 and every other code casts to Integer, so a mismatched
        // argument throws ClassCastException.
        switch (this.classId) {
            case 0:
                return HelpAnswerScreenKt$HelpAnswerScreen$1.applyGraphicsLayer((C_2) obj);
            case 1:
                return HelpScreenKt$HelpScreen$1.graphicsLayerAction((C_2) obj);
            default:
                return HelpAnswerScreenKt.helpAnswerItemOffset((Integer) obj);
        }
    }
}
