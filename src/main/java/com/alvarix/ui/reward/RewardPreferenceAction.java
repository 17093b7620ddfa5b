/*
 * Captures one object and, when invoked without arguments, runs one of two handlers with it, the
 * handler picked by kind.
 */
package com.alvarix.ui.reward;

import android.content.Context;

import com.alvarix.utils.MyPreferences;

public final class RewardPreferenceAction implements Qd.a_2 {
    public final Object $prefs;
    // Selects which lambda body this instance runs.
    public final int kind;

    public RewardPreferenceAction(int kind, Object prefs) {
        this.kind = kind;
        this.$prefs = prefs;
    }

    @Override
    public final Object invoke() {
        // The captured field's type depends on kind: kind 0 needs MyPreferences and any other kind
        // needs a Context. A wrong pairing is not caught at construction and only fails when
        // invoked.
        switch (this.kind) {
            case 0:
                return RewardScreenKt$RewardScreen$2$1$2$1.earnedPointsFraction((MyPreferences) this.$prefs);
            default:
                return RewardScreenKt$RewardScreen$2$1$2$1$1$3.openSupportEmail((Context) this.$prefs);
        }
    }
}
