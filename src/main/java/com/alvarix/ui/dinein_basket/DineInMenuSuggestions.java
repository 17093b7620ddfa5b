/*
 * Binds a Function1 and a Menu to a code, so that a no-argument invoke passes both to
 * notifyItemClick for code 0 or to selectSuggestion for any other code.
 */
package com.alvarix.ui.dinein_basket;

import com.alvarix.model.Menu;

import kotlin.jvm.functions.Function1;

import Qd.a_2;

public final class DineInMenuSuggestions implements a_2 {
    public final Function1 function;
    public final Menu menu;
    public final int switching_field;

    public DineInMenuSuggestions(Function1 function1, Menu menu, int i) {
        this.switching_field = i;
        this.function = function1;
        this.menu = menu;
    }

    @Override // Qd.a_2
    public final Object invoke() {
        // Neither branch casts, so the stored Function1 and Menu reach the helper exactly as given
        // to the constructor.
        switch (this.switching_field) {
            case 0:
                return CartItemsKt$CartSuggestions$2.notifyItemClick(this.function, this.menu);
            default:
                return CartItemsKt.selectSuggestion(this.function, this.menu);
        }
    }
}
