/*
 * Captures two untyped values and, when invoked with no arguments, casts them for one of three
 * actions: scrolling the pager back, scrolling it forward, or opening directions to a restaurant.
 * Which action runs, and so which types the fields must hold, depends on switch_field.
 */
package com.alvarix.ui.business_information;

import Qd.a_2;

import android.content.Context;

import ce.y_2;

import com.alvarix.model.Restaurant;

import u0.z_2;

// Pager scrolling or directions action, chosen by switch_field.
public final class BusinessInformationContextThunk implements a_2 {
    public final int switch_field;
    /**
     * Holds a y_2 in the two pager cases and a Restaurant in the directions case; second holds the
     * matching z_2 or Context.
     */
    public final Object first;
    public final Object second;

    public BusinessInformationContextThunk(int i, Object obj, Object obj2) {
        this.switch_field = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.switch_field) {
            case 0:
                return BusinessInformationScreenKt$BusinessInformationScreen$3$1.scrollPagerBack((y_2) this.first, (z_2) this.second);
            case 1:
                return BusinessInformationScreenKt$BusinessInformationScreen$3$1.scrollPagerForward((y_2) this.first, (z_2) this.second);
            // Any index other than 0 or 1 reaches this branch, so in that case first must be a
            // Restaurant and second a Context.
            default:
                return BusinessInformationScreenKt$BusinessInformationScreen$3$1.openDirections((Restaurant) this.first, (Context) this.second);
        }
    }
}
