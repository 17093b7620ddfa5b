/*
 * Maps one value by forwarding it to one of two ReferralHistoryScreen helpers chosen by kind, with
 * no captured state.
 */
package com.alvarix.ui.reward;

import com.alvarix.model.ReferredList;

import kotlin.jvm.functions.Function1;

import o1.C_2;

public final class RewardStateMapper implements Function1 {
    // Selects which lambda body this instance runs.
    public final int kind;

    public RewardStateMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 expects a C_2 and any other kind expects a ReferredList. The cast happens before
        // the call, so a wrong input type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ReferralHistoryScreenKt$ReferralHistoryScreen$3.disableGraphicsClip((C_2) value);
            default:
                return ReferralHistoryScreenKt$ReferralHistoryScreen$3$2$2.referralIdKey((ReferredList) value);
        }
    }
}
