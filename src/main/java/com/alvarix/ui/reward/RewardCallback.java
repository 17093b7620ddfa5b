/*
 * Binds an r_2 to a no-argument callback. Invoking it forwards that r_2 to a referral-history
 * handler for kind 0, or to a reward-screen handler otherwise.
 */
package com.alvarix.ui.reward;

import i3.r_2;

public final class RewardCallback implements Qd.a_2 {
    /**
     * Set once in the constructor and shared by both branches, so the same r_2 reaches whichever
     * handler kind selects.
     */
    public final r_2 $navController;
    // Selects which lambda body this instance runs.
    public final int kind;

    public RewardCallback(r_2 navController, int kind) {
        this.kind = kind;
        this.$navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ReferralHistoryScreenKt$ReferralHistoryScreen$3$2$1.popBackStackAction(this.$navController);
            default:
                return RewardScreenKt$RewardScreen$2$1$1.navigateBack(this.$navController);
        }
    }
}
