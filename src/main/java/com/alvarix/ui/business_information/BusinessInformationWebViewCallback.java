package com.alvarix.ui.business_information;

import android.webkit.WebView;

import com.alvarix.model.Restaurant;

import kotlin.jvm.functions.Function1;

// Either moves the map camera to the restaurant or loads HTML into a web view, chosen by switch_field.
public final class BusinessInformationWebViewCallback implements Function1 {
    public final int switch_field;
    public final Object value;

    @Override
    public final Object invoke(Object p0) {
        // value must be a Restaurant when switch_field is 0 and a String for every other code, or
        // the cast throws before either handler runs.
        switch (this.switch_field) {
            case 0:
                return BusinessInformationScreenKt$BusinessInformationScreen$3$1.setCameraToRestaurant((Restaurant) this.value, (i8.d_2) p0);
            default:
                return BusinessInformationScreenKt.loadHtmlIntoWebView((String) this.value, (WebView) p0);
        }
    }

    public BusinessInformationWebViewCallback(int i, Object obj) {
        this.switch_field = i;
        this.value = obj;
    }
}
