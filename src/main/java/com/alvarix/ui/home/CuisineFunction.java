/*
 * Maps one argument through one of three HomePageKt functions chosen by classId: code 0 expects an
 * OfferText, while 1 and any other value expect a Cuisine.
 */
package com.alvarix.ui.home;

import com.alvarix.model.Cuisine;
import com.alvarix.model.OfferText;

import kotlin.jvm.functions.Function1;

public final class CuisineFunction implements Function1 {
    public final int classId;

    public CuisineFunction(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        // An OfferText given with any code other than 0, or a Cuisine given with 0, fails at the
        // cast.
        switch (this.classId) {
            case 0:
                return HomePageKt$RestaurantList$4$1.offerNameText((OfferText) obj);
            case 1:
                return HomePageKt.cuisineNameText((Cuisine) obj);
            default:
                return HomePageKt.noOpCuisineCallback((Cuisine) obj);
        }
    }
}
