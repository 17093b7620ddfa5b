/*
 * Holds the chat drop-down menu's shared composable lambda. The static initialiser builds it once
 * by wrapping the singleton body in a1.d_2 with false and a fixed integer key.
 */
package com.alvarix.ui.chat;

import Qd.d_2;

public final class ComposableSingletons$ChatDropDownMenuKt {
    public static final ComposableSingletons$ChatDropDownMenuKt INSTANCE = new ComposableSingletons$ChatDropDownMenuKt();

    /**
     * Public and non-final, so it can be reassigned; the getter returns whatever it currently
     * holds.
     */
    public static d_2 lambda_1;

    static {
        ComposableSingletons$ChatDropDownMenuKt$1 content = ComposableSingletons$ChatDropDownMenuKt$1.INSTANCE;
        lambda_1 = new a1.d_2(content, false, -1505667466);
    }

    public final d_2 getLambda_1$app_flipin_doughRelease() {
        return lambda_1;
    }
}
