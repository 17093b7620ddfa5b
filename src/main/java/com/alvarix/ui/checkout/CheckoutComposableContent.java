/*
 * Captures the arguments of one of seven composable screens or dialogs so that they can be
 * replayed later. It takes a Composer and a boxed change value and calls the matching recompose
 * function with the stored arguments. Each constructor fixes mode, which decides both what the
 * shared Object fields hold and which branch of invoke reads them back. The field names do not
 * describe their contents: the same field holds unrelated types in different modes. The casts in
 * each branch therefore have to match the argument order of the constructor that set that mode.
 */
package com.alvarix.ui.checkout;

import Cd.Unit;

import E1.q_2;

import O0.O1_2;

import Qd.Function0;

import Qd.Function2;

import S0.Composer;

import com.alvarix.base.BaseViewModel;
import com.alvarix.local.database.AppDatabase;
import com.alvarix.model.DineInRestaurantModel;
import com.alvarix.model.Menu;
import com.alvarix.model.OfferCheckOrder;
import com.alvarix.model.OrderHistoryData;
import com.alvarix.model.Variant;
import com.alvarix.ui.dine_in_history.DineInHistoryScreenKt;
import com.alvarix.ui.edit_dinein_product.AddonIngredientsDialogKt;
import com.alvarix.ui.free_products.FreeProductsDialogKt;
import com.alvarix.ui.login.LoginFullScreenKt;
import com.alvarix.ui.menu_detail.MenuDetailBottomSheetKt;
import com.alvarix.ui.online_basket.CartViewModel;

import h1.e_2;
import h1.Modifier;

import i3.NavController;

import app.compose.foundation.o_2;

import o1.u_2;

import s1.c_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

// Composable content that re-invokes one of several screens with its stored arguments, selected by mode.
public final class CheckoutComposableContent implements Function2 {
    /**
     * Set only by the constructor that was chosen, from 0 to 6. It decides which branch of invoke
     * runs and which runtime types the Object fields hold.
     */
    public final int mode;
    /**
     * Passed on in every mode, but at a different argument position depending on the target
     * function. For example, it is sixth for modes 5 and 6 and first for the others.
     */
    public final float fontSize;
    /**
     * Holds an O1_2 in modes 0, 3 and 4, an OrderHistoryData in mode 1, a String in mode 2, a
     * Variant in mode 5 and a c_2 in mode 6.
     */
    public final Object content;
    /**
     * Holds a Modifier in every mode except 5, where it holds a Menu.
     */
    public final Object textStyle;
    /**
     * Holds a Function0 in modes 0, 2, 3 and 4, a DineInRestaurantModel in mode 1, a String in
     * mode 5 and an e_2 in mode 6.
     */
    public final Object onAction;
    /**
     * Holds a String in modes 0, 2, 5 and 6, a List in mode 1, an OfferCheckOrder in mode 3 and a
     * NavController in mode 4.
     */
    public final Object title;
    /**
     * Holds a CartViewModel, Function1, String, ArrayList, Function0, AppDatabase or q_2 for modes
     * 0 to 6 in that order.
     */
    public final Object viewModel;
    /**
     * Holds a Function2 in modes 0 and 1, a Function1 in modes 2, 3 and 5, a BaseViewModel in mode
     * 4 and a u_2 in mode 6.
     */
    public final Object callback;
    /**
     * Passed through unchanged in modes 0 to 5. In mode 6 it has its low bit forced on before
     * being handed to R.
     */
    public final int flags;
    /**
     * Passed through unchanged in every mode, always just before the Composer or, in mode 6, as
     * the final argument.
     */
    public final int padding;

    /**
     * Builds the mode 0 instance, which replays the order instruction dialog for the given
     * CartViewModel.
     */
    public CheckoutComposableContent(float fontSize, O1_2 content, Modifier textStyle, Function0 onAction,
            String title, CartViewModel viewModel, Function2 callback, int flags, int padding) {
        this.mode = 0;
        this.fontSize = fontSize;
        this.content = content;
        this.textStyle = textStyle;
        this.onAction = onAction;
        this.title = title;
        this.viewModel = viewModel;
        this.callback = callback;
        this.flags = flags;
        this.padding = padding;
    }

    /**
     * Builds the mode 3 instance, which replays the free products dialog with the given offer and
     * product list.
     */
    public CheckoutComposableContent(float fontSize, OfferCheckOrder title, ArrayList viewModel, Modifier textStyle,
            Function0 onAction, Function1 callback, O1_2 content, int flags, int padding) {
        this.mode = 3;
        this.fontSize = fontSize;
        this.title = title;
        this.viewModel = viewModel;
        this.textStyle = textStyle;
        this.onAction = onAction;
        this.callback = callback;
        this.content = content;
        this.flags = flags;
        this.padding = padding;
    }

    /**
     * Builds the mode 1 instance, which replays the dine-in history screen for one order and
     * restaurant.
     */
    public CheckoutComposableContent(float fontSize, Modifier textStyle, OrderHistoryData content,
            DineInRestaurantModel onAction, List title, Function1 viewModel, Function2 callback, int flags, int padding) {
        this.mode = 1;
        this.fontSize = fontSize;
        this.textStyle = textStyle;
        this.content = content;
        this.onAction = onAction;
        this.title = title;
        this.viewModel = viewModel;
        this.callback = callback;
        this.flags = flags;
        this.padding = padding;
    }

    /**
     * Builds the mode 4 instance, which replays the full-screen login with its NavController and
     * BaseViewModel.
     */
    public CheckoutComposableContent(float fontSize, Modifier textStyle, NavController title, Function0 onAction,
            Function0 viewModel, O1_2 content, BaseViewModel callback, int flags, int padding) {
        this.mode = 4;
        this.fontSize = fontSize;
        this.textStyle = textStyle;
        this.title = title;
        this.onAction = onAction;
        this.viewModel = viewModel;
        this.content = content;
        this.callback = callback;
        this.flags = flags;
        this.padding = padding;
    }

    /**
     * Builds the mode 2 instance, which replays the addon ingredients dialog from its three
     * strings.
     */
    public CheckoutComposableContent(float fontSize, Modifier textStyle, String title, String content, String viewModel,
            Function0 onAction, Function1 callback, int flags, int padding) {
        this.mode = 2;
        this.fontSize = fontSize;
        this.textStyle = textStyle;
        this.title = title;
        this.content = content;
        this.viewModel = viewModel;
        this.onAction = onAction;
        this.callback = callback;
        this.flags = flags;
        this.padding = padding;
    }

    /**
     * Builds the mode 5 instance, which replays the menu detail bottom sheet. Here flags arrives
     * fourth, between the title and the second string.
     */
    public CheckoutComposableContent(Variant content, Menu textStyle, String title, int flags, String onAction,
            float fontSize, AppDatabase viewModel, Function1 callback, int padding) {
        this.mode = 5;
        this.content = content;
        this.textStyle = textStyle;
        this.title = title;
        this.flags = flags;
        this.onAction = onAction;
        this.fontSize = fontSize;
        this.viewModel = viewModel;
        this.callback = callback;
        this.padding = padding;
    }

    /**
     * Builds the mode 6 instance. It is the only mode that reaches the default branch of invoke
     * and calls o_2.c.
     */
    public CheckoutComposableContent(c_2 content, String title, Modifier textStyle, e_2 onAction,
            q_2 viewModel, float fontSize, u_2 callback, int flags, int padding) {
        this.mode = 6;
        this.content = content;
        this.title = title;
        this.textStyle = textStyle;
        this.onAction = onAction;
        this.viewModel = viewModel;
        this.fontSize = fontSize;
        this.callback = callback;
        this.flags = flags;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (mode) {
            case 0: {
                O1_2 content = (O1_2) this.content;
                Modifier textStyle = (Modifier) this.textStyle;
                Function0 onAction = (Function0) this.onAction;
                String title = (String) this.title;
                CartViewModel viewModel = (CartViewModel) this.viewModel;
                Function2 callback = (Function2) this.callback;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                // Returns whatever the recompose function returns, unchanged.
                return OrderInstructionDialogKt.recomposeOrderInstructionDialog(fontSize, content, textStyle, onAction,
                        title, viewModel, callback, flags, padding, composer, changed);
            }
            case 1: {
                Modifier textStyle = (Modifier) this.textStyle;
                OrderHistoryData content = (OrderHistoryData) this.content;
                DineInRestaurantModel onAction = (DineInRestaurantModel) this.onAction;
                List title = (List) this.title;
                Function1 viewModel = (Function1) this.viewModel;
                Function2 callback = (Function2) this.callback;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                // The argument order here mirrors the mode 1 constructor, not the order of the
                // fields.
                return DineInHistoryScreenKt.recomposeDineInHistoryScreen(fontSize, textStyle, content, onAction, title,
                        viewModel, callback, flags, padding, composer, changed);
            }
            case 2: {
                Modifier textStyle = (Modifier) this.textStyle;
                String title = (String) this.title;
                String content = (String) this.content;
                String viewModel = (String) this.viewModel;
                Function0 onAction = (Function0) this.onAction;
                Function1 callback = (Function1) this.callback;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                // All three strings are handed over in the order the constructor received them:
                // title, content, viewModel.
                return AddonIngredientsDialogKt.recomposeAddonIngredientsDialog(fontSize, textStyle, title, content,
                        viewModel, onAction, callback, flags, padding, composer, changed);
            }
            case 3: {
                OfferCheckOrder title = (OfferCheckOrder) this.title;
                ArrayList viewModel = (ArrayList) this.viewModel;
                Modifier textStyle = (Modifier) this.textStyle;
                Function0 onAction = (Function0) this.onAction;
                Function1 callback = (Function1) this.callback;
                O1_2 content = (O1_2) this.content;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                // fontSize goes first, then the offer and list, with the O1_2 after both
                // callbacks.
                return FreeProductsDialogKt.recomposeFreeProductsDialog(fontSize, title, viewModel, textStyle, onAction,
                        callback, content, flags, padding, composer, changed);
            }
            case 4: {
                Modifier textStyle = (Modifier) this.textStyle;
                NavController title = (NavController) this.title;
                Function0 onAction = (Function0) this.onAction;
                Function0 viewModel = (Function0) this.viewModel;
                O1_2 content = (O1_2) this.content;
                BaseViewModel callback = (BaseViewModel) this.callback;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                // The NavController kept in title and the BaseViewModel kept in callback travel in
                // constructor order.
                return LoginFullScreenKt.recomposeLoginFullScreen(fontSize, textStyle, title, onAction, viewModel,
                        content, callback, flags, padding, composer, changed);
            }
            case 5: {
                Variant content = (Variant) this.content;
                Menu textStyle = (Menu) this.textStyle;
                String title = (String) this.title;
                String onAction = (String) this.onAction;
                AppDatabase viewModel = (AppDatabase) this.viewModel;
                Function1 callback = (Function1) this.callback;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                // flags is passed fourth and fontSize sixth, matching the mode 5 constructor.
                // padding comes just before the Composer.
                return MenuDetailBottomSheetKt.recomposeMenuDetailBottomSheet(content, textStyle, title, flags, onAction,
                        fontSize, viewModel, callback, padding, composer, changed);
            }
            default: {
                c_2 content = (c_2) this.content;
                String title = (String) this.title;
                Modifier textStyle = (Modifier) this.textStyle;
                e_2 onAction = (e_2) this.onAction;
                q_2 viewModel = (q_2) this.viewModel;
                u_2 callback = (u_2) this.callback;
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).getClass();
                // The flags handed on come from the stored flags with bit 0 set, not from
                // changedValue. For example, stored flags 6 becomes 7 before R is applied.
                int changedFlags = S0.t_2.R(flags | 1);
                // Unlike the other branches, the flags value comes before padding, and padding is
                // the final argument.
                o_2.c(content, title, textStyle, onAction, viewModel, fontSize, callback, composer, changedFlags,
                        padding);
                // This branch returns Unit.INSTANCE itself rather than a callee's result.
                return Unit.INSTANCE;
            }
        }
    }
}
