/*
 * Stores two untyped captures and forwards them to one of three no-argument targets. Kinds 0 and 1
 * read them as a y_2 and a u0.z_2, while any other kind reads them as an i3.r_2 and a Cuisine.
 */
package com.alvarix.ui.explore;

import ce.y_2;

import com.alvarix.model.Cuisine;

import i3.r_2;

import u0.z_2;

public final class ExploreCuisineAction implements Qd.a_2 {
    // Selects which of the bundled callbacks this instance runs.
    public final int kind;
    public final Object first;
    public final Object second;

    public ExploreCuisineAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ExplorePageKt$ExplorePage$2.onFirstPagerAction((y_2) this.first, (z_2) this.second);
            case 1:
                return ExplorePageKt$ExplorePage$2.onSecondPagerAction((y_2) this.first, (z_2) this.second);
            default:
                // A capture of the wrong type fails with ClassCastException here at invoke time,
                // not at construction.
                return ExplorePageKt.navigateToCuisine((r_2) this.first, (Cuisine) this.second);
        }
    }
}
