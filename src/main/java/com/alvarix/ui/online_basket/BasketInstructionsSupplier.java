/*
 * Stores two untyped values and a b0_2 state. On a no-argument call it either loads the user and
 * uploads the cart or applies a chosen default instruction.
 */
package com.alvarix.ui.online_basket;

import Qd.a_2;

import S0.b0_2;

import com.alvarix.model.DefaultInstructions;
import com.alvarix.utils.MyPreferences;

import kotlin.jvm.functions.Function1;

public final class BasketInstructionsSupplier implements a_2 {
    public final Object first;
    public final Object second;
    public final b0_2 state;
    public final int selector;

    public BasketInstructionsSupplier(Object obj, Object obj2, b0_2 mutableState, int i) {
        this.selector = i;
        this.first = obj;
        this.second = obj2;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // first and second are read as CartViewModel and MyPreferences for selector 0, and as
        // DefaultInstructions and Function1 for any other value. state is passed unchanged to
        // both.
        switch (this.selector) {
            case 0:
                return OnlineOrderBasketKt$OnlineOrderBasket$20.loadUserAndUploadCart((CartViewModel) this.first, (MyPreferences) this.second, this.state);
            default:
                return OnlineOrderBasketKt.onDefaultInstructionSelected((DefaultInstructions) this.first, (Function1) this.second, this.state);
        }
    }
}
