/*
 * A no-argument action that holds one b0_2 and a selector, and on invoke passes the b0_2 to one of
 * twenty-one handlers spread over the offer menu, restaurant menu page and review screen code,
 * returning that handler's result.
 */
package com.alvarix.ui.menu;

import S0.b0_2;

import Qd.a_2;

// Menu action on a single captured state; kind picks which action runs.
public final class MenuStateSupplier implements a_2 {
    /**
     * Kinds 0 to 19 each name one handler; any other value, including negatives, falls to
     * toggleReplyVisibility.
     */
    public final int kind;
    public final b0_2 state;

    @Override
    public final Object invoke() {
        // Because every handler takes the same single b0_2 without a cast, a wrong kind does not
        // fail; it silently runs a different handler on the same state.
        switch (kind) {
            case 0:
                return OfferMenuKt$OfferMenu$3.dismissFirstDialog(state);
            case 1:
                return OfferMenuKt$OfferMenu$3.dismissSheetFlag(state);
            case 2:
                return OfferMenuKt$OfferMenu$3.dismissCartFlag(state);
            case 3:
                return OfferMenuKt$OfferMenu$3.dismissThirdDialog(state);
            case 4:
                return OfferMenuKt$OfferMenu$3.showAddToCartFlag(state);
            case 5:
                return OfferMenuKt$OfferMenu$3.dismissLoginFlag(state);
            case 6:
                return OfferMenuKt$OfferMenu$3$8$7$1$1.setStateTrue(state);
            case 7:
                return OfferMenuKt$OfferMenu$3$8$7$1$1.setSheetVisibleTrue(state);
            case 8:
                return RestaurantMenuPageKt$RestaurantMenuPage$20.hideMenuFlag(state);
            case 9:
                return RestaurantMenuPageKt$RestaurantMenuPage$20.resetMenuFlag(state);
            case 10:
                return RestaurantMenuPageKt$RestaurantMenuPage$20.resetUpdateFlag(state);
            case 11:
                return RestaurantMenuPageKt$RestaurantMenuPage$20.dismissBottomSheet(state);
            case 12:
                return RestaurantMenuPageKt$RestaurantMenuPage$20.dismissOrderDialog(state);
            case 13:
                return RestaurantMenuPageKt$RestaurantMenuPage$20.dismissPopup(state);
            case 14:
                return RestaurantMenuPageKt$RestaurantMenuPage$20.clearSearchText(state);
            case 15:
                return RestaurantMenuPageKt$RestaurantMenuPage$20$15$4$1.onClearCartClick(state);
            case 16:
                return OfferMenuKt.clearFlag(state);
            case 17:
                return RestaurantMenuPageKt.menuCategoryState(state);
            case 18:
                return RestaurantMenuPageKt.restaurantMenuPageBody(state);
            case 19:
                return RestaurantMenuPageKt.menuItemsContent(state);
            default:
                return ReviewScreenKt.toggleReplyVisibility(state);
        }
    }

    /**
     * The constructor takes state before kind, the reverse of how the fields are listed.
     */
    public MenuStateSupplier(b0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }
}
