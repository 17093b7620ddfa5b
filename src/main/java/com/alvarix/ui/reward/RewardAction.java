/*
 * Supplies capture-free no-argument callbacks that forward to one of two ReferralHistoryRow holder
 * functions, chosen by kind.
 */
package com.alvarix.ui.reward;

public final class RewardAction implements Qd.a_2 {
    // Selects which lambda body this instance runs.
    public final int kind;

    public RewardAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 selects the nested variant; every other kind value falls through to
        // noOpAction.
        switch (this.kind) {
            case 0:
                return ReferralHistoryScreenKt$ReferralHistoryRow$1.noOpActionNested();
            default:
                return ReferralHistoryScreenKt$ReferralHistoryRow$1.noOpAction();
        }
    }
}
