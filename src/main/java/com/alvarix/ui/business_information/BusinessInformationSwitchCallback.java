/*
 * Packs five single-argument callbacks from the business information screen into one class,
 * selected by the index given at construction. They are two rating handlers that take a Float, a
 * cuisine name lookup, a map marker click handler and a web view factory.
 */
package com.alvarix.ui.business_information;

import android.content.Context;

import com.alvarix.model.Cuisine;

import kotlin.jvm.functions.Function1;

// Dispatches to one of the screen's single-argument callbacks, chosen by switch_field.
public final class BusinessInformationSwitchCallback implements Function1 {
    /**
     * Values 0 to 3 select their own case. Any other value reaches createWebView, which needs a
     * Context argument.
     */
    public final int switch_field;

    public BusinessInformationSwitchCallback(int i) {
        this.switch_field = i;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.switch_field) {
            case 0:
                return BusinessInformationScreenKt$BusinessInformationScreen$3$1.ignoreRatingChange((Float) p0);
            case 1:
                return BusinessInformationScreenKt$BusinessInformationScreen$3$1.ignoreReviewRating((Float) p0);
            case 2:
                return BusinessInformationScreenKt$BusinessInformationScreen$3$1.cuisineName((Cuisine) p0);
            case 3:
                return BusinessInformationScreenKt$BusinessInformationScreen$3$1$1$2$1.onMarkerClick((e6.d_2) p0);
            default:
                return BusinessInformationScreenKt.createWebView((Context) p0);
        }
    }
}
