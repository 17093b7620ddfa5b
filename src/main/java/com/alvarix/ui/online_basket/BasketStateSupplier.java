/*
 * Pairs a single b0_2 state with a selector, so that one class can stand for ten different
 * no-argument handlers that each receive only that state.
 */
package com.alvarix.ui.online_basket;

import Qd.a_2;

import S0.b0_2;

public final class BasketStateSupplier implements a_2 {
    public final b0_2 state;
    public final int selector;

    public BasketStateSupplier(b0_2 mutableState, int i) {
        this.selector = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 4 call OnlineOrderBasketKt$OnlineOrderBasket$20, and 5 and 6 call deeper
        // nested classes. 7, 8 and the default call top-level OnlineOrderBasketKt functions.
        switch (this.selector) {
            case 0:
                return OnlineOrderBasketKt$OnlineOrderBasket$20.hideStateFlag23(this.state);
            case 1:
                return OnlineOrderBasketKt$OnlineOrderBasket$20.hideStateFlag95(this.state);
            case 2:
                return OnlineOrderBasketKt$OnlineOrderBasket$20.hideStateFlag1(this.state);
            case 3:
                return OnlineOrderBasketKt$OnlineOrderBasket$20.hideStateFlag67(this.state);
            case 4:
                return OnlineOrderBasketKt$OnlineOrderBasket$20.hideRestaurantSheet(this.state);
            case 5:
                return OnlineOrderBasketKt$OnlineOrderBasket$20$11$1$3$1$1$1$3.showDateTimeDialog(this.state);
            case 6:
                return OnlineOrderBasketKt$OnlineOrderBasket$20$11$1$3$1$1$4$1.dismissDialogFlag(this.state);
            case 7:
                return OnlineOrderBasketKt.onBasketStateChanged(this.state);
            case 8:
                return OnlineOrderBasketKt.onBasketChanged(this.state);
            // Any selector other than 0 to 8, including negatives, reaches onAddressSelected.
            default:
                return OnlineOrderBasketKt.onAddressSelected(this.state);
        }
    }
}
