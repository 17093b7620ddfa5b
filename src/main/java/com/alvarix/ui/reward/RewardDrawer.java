/*
 * Captures a painter and a size, then on each call forwards them with the supplied scope to
 * buildReferralList.
 */
package com.alvarix.ui.reward;

import f1.p_2;

import kotlin.jvm.functions.Function1;

import r0.s_2;

public final class RewardDrawer implements Function1 {
    public final p_2 $painter;
    public final float $size;

    public RewardDrawer(float size, p_2 painter) {
        this.$painter = painter;
        this.$size = size;
    }

    /**
     * The scope must be an s_2. The constructor takes size before painter, but the call passes
     * painter first.
     */
    @Override
    public final Object invoke(Object scope) {
        return ReferralHistoryScreenKt$ReferralHistoryScreen$3$2$2.buildReferralList(this.$painter, this.$size, (s_2) scope);
    }
}
