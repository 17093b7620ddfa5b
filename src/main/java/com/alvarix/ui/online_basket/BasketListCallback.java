/*
 * Shares one CartViewModel and one b0_2 state across six single-argument basket handlers. It
 * chooses the handler by selector and casts the argument to the type that handler needs.
 */
package com.alvarix.ui.online_basket;

import S0.b0_2;

import com.alvarix.model.Rewards;
import com.alvarix.model.TimeSlot;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class BasketListCallback implements Function1 {
    public final CartViewModel viewModel;
    public final b0_2 state;
    public final int selector;

    public BasketListCallback(CartViewModel cartViewModel, b0_2 mutableState, int i) {
        this.selector = i;
        this.viewModel = cartViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selectors 0 to 3 take an ArrayList, 4 takes a TimeSlot, and 5 or any value outside 0 to
        // 4 takes a Rewards. The view model and state are always passed first.
        switch (this.selector) {
            case 0:
                // Only case 0 calls into OnlineOrderBasketKt$OnlineOrderBasket$20; cases 1 to 3
                // use top-level OnlineOrderBasketKt functions with the same argument type.
                return OnlineOrderBasketKt$OnlineOrderBasket$20.replaceUploadCartArray(this.viewModel, this.state, (ArrayList) obj);
            case 1:
                return OnlineOrderBasketKt.onlineOrderBasketCartEntry(this.viewModel, this.state, (ArrayList) obj);
            case 2:
                return OnlineOrderBasketKt.onlineOrderBasket(this.viewModel, this.state, (ArrayList) obj);
            case 3:
                return OnlineOrderBasketKt.handleCartItemList(this.viewModel, this.state, (ArrayList) obj);
            case 4:
                return OnlineOrderBasketKt.onTimeSlotSelected(this.viewModel, this.state, (TimeSlot) obj);
            default:
                return OnlineOrderBasketKt.onRewardSelected(this.viewModel, this.state, (Rewards) obj);
        }
    }
}
