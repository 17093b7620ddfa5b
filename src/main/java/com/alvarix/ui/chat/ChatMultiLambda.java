/*
 * Stores a screen's arguments and replays them into one of eight screen functions, together with
 * the composer and Integer passed to invoke. Every case reads modifier, navController, changed and
 * defaults from their fixed fields. The fields first through fourth are untyped and cast
 * differently in each case, so what they must hold depends on switch_field. Three constructors fix
 * switch_field to 6, 7 or 2 and type their parameters to match; the two nine-argument constructors
 * accept any index and leave it to the caller to supply fitting values.
 */
package com.alvarix.ui.chat;

import androidx.lifecycle.ViewModel;

import com.alvarix.base.BaseViewModel;
import com.alvarix.model.OrderHistory;
import com.alvarix.model.RestaurantChatMessage;
import com.alvarix.ui.dinein_menu.DineInMenuViewModel;
import com.alvarix.ui.dinein_menu.DineinMenuPageKt;
import com.alvarix.ui.dinein_menu.DineinMenuSearchKt;
import com.alvarix.ui.home.HomePageViewModel;
import com.alvarix.ui.menu.RestaurantMenuPageKt;
import com.alvarix.ui.online_basket.CartViewModel;
import com.alvarix.ui.online_basket.OnlineOrderBasketKt;
import com.alvarix.ui.order_confirmation.OrderConfirmationScreenKt;
import com.alvarix.ui.order_receipt.OrderReceiptScreenKt;
import com.alvarix.ui.search_menu.SearchKt;
import com.alvarix.viewmodel.OrderHelpChatViewmodel;

import g0.M0_2;

import h1.t_2;

import S0.n_2;

import Qd.d_2;

// Recomposes one of several screens, chosen by switch_field; the four Object fields hold that screen's arguments.
public final class ChatMultiLambda implements d_2 {
    /**
     * Case targets: 0 order help chat, 1 dine-in menu page, 2 dine-in search, 3 restaurant menu, 4
     * online basket, 5 order confirmation, 6 order receipt. Any other value reaches the search
     * screen.
     */
    public final int switch_field;
    /**
     * The meaning of first through fourth shifts by case. For example, case 3 reads first as a
     * String and second as a CartViewModel, while case 5 reads first as a CartViewModel and second
     * as a String.
     */
    public final Object first;
    public final t_2 modifier;
    public final Object second;
    public final i3.r_2 navController;
    public final Object third;
    public final Object fourth;
    /**
     * Every target receives changed and defaults unchanged, after the screen arguments and before
     * the composer.
     */
    public final int changed;
    public final int defaults;

    /**
     * Builds the order receipt variant with switch_field 6. It stores an M0_2 in first, a q_2 in
     * second, a view model in third and a String in fourth, matching the casts in case 6.
     */
    public ChatMultiLambda(M0_2 first, t_2 modifier, g0.q_2 second, i3.r_2 navController, BaseViewModel third, String fourth, int changed, int defaults) {
        this.switch_field = 6;
        this.first = first;
        this.modifier = modifier;
        this.second = second;
        this.navController = navController;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switch_field) {
            case 0:
                {
                    OrderHistory orderHistory = (OrderHistory) this.first;
                    RestaurantChatMessage chatMessage = (RestaurantChatMessage) this.second;
                    BaseViewModel baseViewModel = (BaseViewModel) this.third;
                    OrderHelpChatViewmodel orderHelpChatViewmodel = (OrderHelpChatViewmodel) this.fourth;
                    n_2 composer = (n_2) obj;
                    int intValue = (Integer) obj2;
                    return OrderHelpChatKt.recomposeOrderHelpChat(this.modifier, this.navController, orderHistory, chatMessage, baseViewModel, orderHelpChatViewmodel, this.changed, this.defaults, composer, intValue);
                }
            case 1:
                {
                    BaseViewModel baseViewModel = (BaseViewModel) this.third;
                    String str = (String) this.first;
                    String str2 = (String) this.second;
                    DineInMenuViewModel dineInMenuViewModel = (DineInMenuViewModel) this.fourth;
                    n_2 composer = (n_2) obj;
                    int intValue = (Integer) obj2;
                    // Reads the BaseViewModel from third and two Strings from first and second,
                    // the layout that the first nine-argument constructor produces.
                    return DineinMenuPageKt.dineInMenuPageAction(this.modifier, this.navController, baseViewModel, str, str2, dineInMenuViewModel, this.changed, this.defaults, composer, intValue);
                }
            case 2:
                {
                    String str = (String) this.first;
                    String str2 = (String) this.second;
                    String str3 = (String) this.third;
                    DineInMenuViewModel dineInMenuViewModel = (DineInMenuViewModel) this.fourth;
                    n_2 composer = (n_2) obj;
                    int intValue = (Integer) obj2;
                    // Case 2 and the default pass navController before modifier, following those
                    // targets' parameter order; the other cases pass modifier first.
                    return DineinMenuSearchKt.rerunDineInMenuSearch(this.navController, this.modifier, str, str2, str3, dineInMenuViewModel, this.changed, this.defaults, composer, intValue);
                }
            case 3:
                {
                    BaseViewModel baseViewModel = (BaseViewModel) this.third;
                    String str = (String) this.first;
                    CartViewModel cartViewModel = (CartViewModel) this.second;
                    HomePageViewModel homePageViewModel = (HomePageViewModel) this.fourth;
                    n_2 composer = (n_2) obj;
                    int intValue = (Integer) obj2;
                    return RestaurantMenuPageKt.restaurantMenuPageScreen(this.modifier, this.navController, baseViewModel, str, cartViewModel, homePageViewModel, this.changed, this.defaults, composer, intValue);
                }
            case 4:
                {
                    String str = (String) this.first;
                    String str2 = (String) this.second;
                    BaseViewModel baseViewModel = (BaseViewModel) this.third;
                    CartViewModel cartViewModel = (CartViewModel) this.fourth;
                    n_2 composer = (n_2) obj;
                    int intValue = (Integer) obj2;
                    return OnlineOrderBasketKt.recomposeOnlineOrderBasket(this.modifier, this.navController, str, str2, baseViewModel, cartViewModel, this.changed, this.defaults, composer, intValue);
                }
            case 5:
                {
                    CartViewModel cartViewModel = (CartViewModel) this.first;
                    String str = (String) this.second;
                    String str2 = (String) this.third;
                    String str3 = (String) this.fourth;
                    n_2 composer = (n_2) obj;
                    int intValue = (Integer) obj2;
                    return OrderConfirmationScreenKt.invokeOrderConfirmationScreen(this.modifier, this.navController, cartViewModel, str, str2, str3, this.changed, this.defaults, composer, intValue);
                }
            case 6:
                {
                    M0_2 m0_2 = (M0_2) this.first;
                    g0.q_2 q_2 = (g0.q_2) this.second;
                    BaseViewModel baseViewModel = (BaseViewModel) this.third;
                    String str = (String) this.fourth;
                    n_2 composer = (n_2) obj;
                    int intValue = (Integer) obj2;
                    // Only the receipt target takes a value ahead of modifier: the M0_2 stored in
                    // first.
                    return OrderReceiptScreenKt.recomposeOrderReceiptScreen(m0_2, this.modifier, q_2, this.navController, baseViewModel, str, this.changed, this.defaults, composer, intValue);
                }
            default:
                {
                    String str = (String) this.first;
                    String str2 = (String) this.second;
                    // The third String comes from fourth, because third holds the BaseViewModel
                    // here, as the constructor that sets switch_field 7 arranges.
                    String str3 = (String) this.fourth;
                    BaseViewModel baseViewModel = (BaseViewModel) this.third;
                    n_2 composer = (n_2) obj;
                    int intValue = (Integer) obj2;
                    return SearchKt.invokeSearchScreen(this.navController, this.modifier, str, str2, str3, baseViewModel, this.changed, this.defaults, composer, intValue);
                }
        }
    }

    /**
     * Stores the view model in third, the String in first, obj in second and the other ViewModel
     * in fourth, with the index last. This layout matches the casts of cases 1, 3 and 4.
     */
    public ChatMultiLambda(t_2 modifier, i3.r_2 navController, BaseViewModel model, String s, Object obj, ViewModel viewModel, int i, int i2, int i3) {
        this.switch_field = i3;
        this.modifier = modifier;
        this.navController = navController;
        this.third = model;
        this.first = s;
        this.second = obj;
        this.fourth = viewModel;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Stores the four values in order as first to fourth, with the index last. This fits the cases
     * that read each field in its own position, such as 0 and 5.
     */
    public ChatMultiLambda(t_2 modifier, i3.r_2 navController, Object obj, Object obj2, Object obj3, Object obj4, int i, int i2, int i3) {
        this.switch_field = i3;
        this.modifier = modifier;
        this.navController = navController;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Search screen variant with switch_field 7. The third String parameter goes into fourth and
     * the BaseViewModel into third, mirroring the default case's casts.
     */
    public ChatMultiLambda(i3.r_2 navController, t_2 modifier, String first, String second, String fourth, BaseViewModel third, int changed, int defaults) {
        this.switch_field = 7;
        this.navController = navController;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Dine-in search variant with switch_field 2; it stores three Strings in first to third and
     * the view model in fourth.
     */
    public ChatMultiLambda(i3.r_2 navController, t_2 modifier, String first, String second, String third, DineInMenuViewModel fourth, int changed, int defaults) {
        this.switch_field = 2;
        this.navController = navController;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }
}
