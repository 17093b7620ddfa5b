/*
 * Holds up to four captured values and a variant so that a no-argument Qd.a_2 call can run one of
 * three deferred actions. invoke() casts each slot to the type the chosen action needs, and what
 * each slot means depends on the variant, so the constructor used and the variant passed must
 * agree.
 */
package com.alvarix.ui.dinein_menu;

import S0.W0_2;
import S0.b0_2;

import com.alvarix.model.DineInRestaurantModel;
import com.alvarix.utils.MyPreferences;

import i3.r_2;

public final class DineInMenuDeferred implements Qd.a_2 {
    // Selects which lambda body invoke() runs.
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DineInMenuDeferred(r_2 first, Object second, Object third, Object fourth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return DineinMenuPageKt$DineInMenuPage$5.navigateToNext((r_2) this.first, (MyPreferences) this.second, (DineInMenuViewModel) this.third, (b0_2) this.fourth);
            case 1:
                return DineinMenuPageKt$DineInMenuPage$5$7$1$1$1$2$2.navigateToRestaurant((r_2) this.first, (DineInRestaurantModel) this.second, (String) this.third, (String) this.fourth);
            default:
                // The fallback reads third as the view model and first, fourth and second as
                // state, which is the order the four-state constructor fills them in.
                return DineinMenuPageKt.onPlaceOrder((DineInMenuViewModel) this.third, (W0_2) this.first, (b0_2) this.fourth, (b0_2) this.second);
        }
    }

    /**
     * Fixes variant to 2, so every instance built here runs the fallback branch.
     */
    public DineInMenuDeferred(DineInMenuViewModel viewModel, b0_2 firstState, b0_2 fourthState, b0_2 secondState) {
        this.variant = 2;
        this.third = viewModel;
        this.first = firstState;
        this.fourth = fourthState;
        this.second = secondState;
    }
}
