/*
 * Single-argument callback used in two ways. Built with a BaseViewModel, it passes a Uri argument
 * to the order help chat helper. Built with a CartViewModel, it passes a Restaurant argument to
 * the online basket helper. The constructor used fixes caseIndex, and so decides what the three
 * untyped value fields hold and how invoke() casts them.
 */
package com.alvarix.ui.chat;

import S0.b0_2;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.i0_2;

import com.alvarix.base.BaseViewModel;
import com.alvarix.model.Restaurant;
import com.alvarix.ui.online_basket.CartViewModel;
import com.alvarix.ui.online_basket.OnlineOrderBasketKt;
import com.alvarix.utils.MyPreferences;

import kotlin.jvm.functions.Function1;

public final class OrderBasketFunction implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int caseIndex;
    /**
     * Typed as i0_2 so that both constructors can store their view model here; each branch casts
     * it back to its concrete class.
     */
    public final i0_2 viewModel;
    public final MyPreferences preferences;

    public final b0_2 firstState;

    public final b0_2 secondState;

    /**
     * firstValue, secondValue and thirdValue hold two Integers and a Context when caseIndex is 0,
     * and three more state holders when it is 1.
     */
    public final Object firstValue;

    public final Object secondValue;

    public final Object thirdValue;

    public OrderBasketFunction(BaseViewModel baseViewModel, MyPreferences myPreferences, Integer num, Integer num2, Context context, b0_2 mutableState, b0_2 mutableState2) {
        this.caseIndex = 0;
        this.viewModel = baseViewModel;
        this.preferences = myPreferences;
        this.firstValue = num;
        this.secondValue = num2;
        this.thirdValue = context;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                i0_2 baseModel = this.viewModel;
                Integer num = (Integer) this.firstValue;
                Integer num2 = (Integer) this.secondValue;
                Context context = (Context) this.thirdValue;
                b0_2 mutableState = this.secondState;
                // The argument must be a Uri here; null passes the cast and reaches the helper.
                Uri uri = (Uri) obj;
                return OrderHelpChatKt.b((BaseViewModel) baseModel, this.preferences, num, num2, context, this.firstState, mutableState, uri);
            default:
                i0_2 cartModel = this.viewModel;
                b0_2 mutableState2 = this.secondState;
                // The three value fields are cast to state holders here. They only hold state
                // holders when the CartViewModel constructor built this object, and that
                // constructor also sets caseIndex to 1, which keeps the cast and the field
                // contents consistent.
                return OnlineOrderBasketKt.L((CartViewModel) cartModel, this.preferences, this.firstState, mutableState2, (b0_2) this.firstValue, (b0_2) this.secondValue, (b0_2) this.thirdValue, (Restaurant) obj);
        }
    }

    /**
     * Stores the five state holders in order across firstState, secondState and the three value
     * fields, and invoke() reads them back in that same order.
     */
    public OrderBasketFunction(CartViewModel cartViewModel, MyPreferences myPreferences, b0_2 mutableState, b0_2 mutableState2, b0_2 mutableState3, b0_2 mutableState4, b0_2 mutableState5) {
        this.caseIndex = 1;
        this.viewModel = cartViewModel;
        this.preferences = myPreferences;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.firstValue = mutableState3;
        this.secondValue = mutableState4;
        this.thirdValue = mutableState5;
    }
}
