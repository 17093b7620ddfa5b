/*
 * Bundles preferences, a view model and three state holders so that one Function1 can forward a
 * menu or order-item selection to one of three handlers. invoke() passes every captured value
 * through unchanged, and only the argument's cast differs: DineInMenus for variant 0, OrderItem
 * for the others.
 */
package com.alvarix.ui.dinein_menu;

import S0.b0_2;

import com.alvarix.model.DineInMenus;
import com.alvarix.model.OrderItem;
import com.alvarix.utils.MyPreferences;

import kotlin.jvm.functions.Function1;

public final class DineInMenuMenusHandler implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int variant;
    public final MyPreferences preferences;
    public final DineInMenuViewModel viewModel;
    public final b0_2 firstState;
    public final b0_2 secondState;
    public final b0_2 thirdState;

    /**
     * Fixes variant to 0, the menu-selection branch; its parameter order puts the three states
     * first, unlike the other constructor, so arguments must be matched by position with care.
     */
    public DineInMenuMenusHandler(b0_2 firstState, b0_2 secondState, b0_2 thirdState, MyPreferences preferences, DineInMenuViewModel viewModel) {
        this.variant = 0;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.preferences = preferences;
        this.viewModel = viewModel;
    }

    /**
     * Takes the variant explicitly; variants 1 and 2 expect an OrderItem argument.
     */
    public DineInMenuMenusHandler(MyPreferences preferences, DineInMenuViewModel viewModel, b0_2 firstState, b0_2 secondState, b0_2 thirdState, int variant) {
        this.variant = variant;
        this.preferences = preferences;
        this.viewModel = viewModel;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return DineinMenuPageKt$DineInMenuPage$5$7$1$1$1$4.onMenuSelected(this.firstState, this.secondState, this.thirdState, this.preferences, this.viewModel, (DineInMenus) obj);
            case 1:
                return DineinMenuSearchKt$DineInMenuSearch$4.onOrderItemSelected(this.preferences, this.viewModel, this.firstState, this.secondState, this.thirdState, (OrderItem) obj);
            default:
                // Any variant other than 0 or 1 reaches this branch, which gets the same five
                // captured values as variant 1 but goes to a different handler.
                return DineinMenuPageKt.onOrderItemSelected(this.preferences, this.viewModel, this.firstState, this.secondState, this.thirdState, (OrderItem) obj);
        }
    }
}
