/*
 * Serves as one Function1 for two navigation option lambdas of the review screen: kind 0 hands
 * PopUpOptions to configurePopUp, and any other kind hands NavigateOptions to configureNavigation.
 */
package com.alvarix.ui.add_review;

import navigation.NavigateOptions;
import navigation.PopUpOptions;

import kotlin.jvm.functions.Function1;

public final class WriteReviewActionMapper implements Function1 {
    public final int kind;

    public WriteReviewActionMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type must match the kind, since each branch casts before calling.
        switch (this.kind) {
            case 0:
                return WriteReviewScreenKt$WriteReviewScreen$1$1.configurePopUp((PopUpOptions) obj);
            default:
                return WriteReviewScreenKt$WriteReviewScreen$1$1.configureNavigation((NavigateOptions) obj);
        }
    }
}
