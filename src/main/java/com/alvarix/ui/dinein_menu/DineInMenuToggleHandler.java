/*
 * Forwards a Boolean toggle, together with a captured scope, preferences, database and three state
 * holders, to a single handler; there is no variant, so every call reaches the same method.
 */
package com.alvarix.ui.dinein_menu;

import S0.b0_2;

import ce.y_2;

import com.alvarix.local.database.AppDatabase;
import com.alvarix.utils.MyPreferences;

import kotlin.jvm.functions.Function1;

public final class DineInMenuToggleHandler implements Function1 {
    public final y_2 scope;
    public final MyPreferences preferences;
    public final AppDatabase database;
    public final b0_2 firstState;
    public final b0_2 secondState;
    public final b0_2 thirdState;

    public DineInMenuToggleHandler(MyPreferences preferences, y_2 scope, b0_2 firstState, AppDatabase database, b0_2 secondState, b0_2 thirdState) {
        this.scope = scope;
        this.preferences = preferences;
        this.database = database;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing to a primitive means a null argument throws NullPointerException before the
        // handler runs.
        boolean booleanValue = (Boolean) obj;
        return DineinMenuPageKt$DineInMenuPage$5.onToggle(this.scope, this.preferences, this.database, this.firstState, this.secondState, this.thirdState, booleanValue);
    }
}
