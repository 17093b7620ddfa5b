/*
 * Carries a size, a Modifier and two ints. When invoked with a Composer and an int, it forwards
 * all six to one of eight placeholder composables chosen by kind. Kinds 0 and 1 call
 * CommonWidgetKt's loading and shimmer components. Kinds 2 to 6 call the dine-in menu, home page,
 * restaurant menu, menu detail and basket shimmers in turn. Any other kind calls the
 * previous-order shimmer. kind is an explicit constructor argument, so one constructor serves
 * every target.
 */
package com.alvarix.ui.common_widget;

import Qd.Function2;

import h1.Modifier;

import S0.Composer;

import com.alvarix.ui.dinein_menu.DineInMenuShimmerKt;
import com.alvarix.ui.home.HomePageShimmerEffectKt;
import com.alvarix.ui.menu.RestaurantMenuShimmerKt;
import com.alvarix.ui.menu_detail.MenuDetailShimmerKt;
import com.alvarix.ui.online_basket.BasketShimmerKt;
import com.alvarix.ui.order_history.PreviousOrderListKt;

public final class CommonWidgetShimmerLambda implements Function2 {
    // Selects which shimmer composable invoke() forwards to.
    public final int kind;
    public final float size;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * kind comes last, and the remaining arguments keep the order every target expects: size,
     * modifier, changed, defaults.
     */
    public CommonWidgetShimmerLambda(float size, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.size = size;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // Qd.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    Composer p0 = (Composer) obj;
                    // Each branch unboxes obj2 on its own, so a null second argument throws
                    // NullPointerException before the target runs.
                    int p1 = (Integer) obj2;
                    return CommonWidgetKt.loadingUiComponent(size, modifier, changed, defaults, p0, p1);
                }
            case 1:
                {
                    Composer p0 = (Composer) obj;
                    int p1 = (Integer) obj2;
                    return CommonWidgetKt.shimmerLoader(size, modifier, changed, defaults, p0, p1);
                }
            case 2:
                {
                    Composer p0 = (Composer) obj;
                    int p1 = (Integer) obj2;
                    return DineInMenuShimmerKt.invokeDineInMenuShimmer(size, modifier, changed, defaults, p0, p1);
                }
            case 3:
                {
                    Composer p0 = (Composer) obj;
                    int p1 = (Integer) obj2;
                    return HomePageShimmerEffectKt.invokeHomePageShimmer(size, modifier, changed, defaults, p0, p1);
                }
            case 4:
                {
                    Composer p0 = (Composer) obj;
                    int p1 = (Integer) obj2;
                    return RestaurantMenuShimmerKt.invokeRestaurantMenuShimmer(size, modifier, changed, defaults, p0, p1);
                }
            case 5:
                {
                    Composer p0 = (Composer) obj;
                    int p1 = (Integer) obj2;
                    return MenuDetailShimmerKt.invokeMenuDetailShimmer(size, modifier, changed, defaults, p0, p1);
                }
            case 6:
                {
                    Composer p0 = (Composer) obj;
                    int p1 = (Integer) obj2;
                    return BasketShimmerKt.invokeBasketShimmer(size, modifier, changed, defaults, p0, p1);
                }
            // Every kind other than 0 to 6, including 7 and negative values, ends up here.
            default:
                {
                    Composer p0 = (Composer) obj;
                    int p1 = (Integer) obj2;
                    return PreviousOrderListKt.invokePreviousOrderShimmer(size, modifier, changed, defaults, p0, p1);
                }
        }
    }
}
