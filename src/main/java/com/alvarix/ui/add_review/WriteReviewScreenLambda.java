/*
 * Packs two one-argument callbacks over a single captured b0_2 into one Function1 class, with the
 * constructor's integer choosing which body invoke() runs: id 0 sets a rating from a Float, and
 * any other id passes a String to onReviewChange.
 */
package com.alvarix.ui.add_review;

import S0.Z_2;
import S0.b0_2;

import kotlin.jvm.functions.Function1;

public final class WriteReviewScreenLambda implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int lambdaId;
    public final b0_2 state;

    public WriteReviewScreenLambda(b0_2 mutableState, int i) {
        this.lambdaId = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.lambdaId) {
            case 0:
                // Here the captured b0_2 must also be a Z_2, because the cast runs without a
                // check.
                return WriteReviewScreenKt$WriteReviewScreen$1$1.setRatingValue((Z_2) this.state, (Float) obj);
            default:
                return WriteReviewScreenKt$WriteReviewScreen$1$1.onReviewChange(this.state, (String) obj);
        }
    }
}
