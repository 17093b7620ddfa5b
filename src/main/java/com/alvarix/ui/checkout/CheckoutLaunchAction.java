/*
 * A no-argument callback that keeps up to four captured values in loosely typed fields and, when
 * invoked, forwards them to one of four checkout handlers chosen by mode. Three constructors fill
 * the same fields with different types. Mode 0 holds navigation state, modes 1 and 2 hold a cart
 * model plus a context-like object, and mode 3 holds a cart model with two callbacks. The casts in
 * invoke rely on each object having been built by the constructor that matches its mode.
 */
package com.alvarix.ui.checkout;

import Qd.Function0;

import Qd.Function2;

import S0.MutableState;

import i3.NavController;

import android.content.Context;

import com.alvarix.base.BaseViewModel;
import com.alvarix.ui.online_basket.CartViewModel;

public final class CheckoutLaunchAction implements Function0 {
    public final int mode;
    /**
     * Holds a NavController in mode 0 and a CartViewModel in all other modes.
     */
    public final Object cartModel;
    /**
     * Holds a MutableState in modes 0 to 2 and a Function0 in mode 3.
     */
    public final Object scope;
    /**
     * Holds a MutableState in mode 0, a BaseViewModel in mode 1, a Context in mode 2 and a
     * Function2 in mode 3.
     */
    public final Object context;
    public final MutableState state;

    /**
     * Always produces mode 0. Despite the field's name, the NavController is stored in cartModel.
     */
    public CheckoutLaunchAction(NavController cartModel, MutableState state, MutableState scope, MutableState context) {
        this.mode = 0;
        this.cartModel = cartModel;
        this.state = state;
        this.scope = scope;
        this.context = context;
    }

    /**
     * The caller supplies the mode, which should be 1 or 2. Any other value goes to the default
     * branch, whose casts need the Function0 and Function2 that only the third constructor stores.
     */
    public CheckoutLaunchAction(CartViewModel cartModel, Object context, MutableState state, MutableState scope, int mode) {
        this.mode = mode;
        this.cartModel = cartModel;
        this.context = context;
        this.state = state;
        this.scope = scope;
    }

    /**
     * Always produces mode 3, which invoke handles in its default branch by saving the order
     * instruction.
     */
    public CheckoutLaunchAction(CartViewModel cartModel, Function0 scope, Function2 context, MutableState state) {
        this.mode = 3;
        this.cartModel = cartModel;
        this.scope = scope;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                NavController cartModel = (NavController) this.cartModel;
                MutableState scope = (MutableState) this.scope;
                MutableState context = (MutableState) this.context;
                // The state field is passed second, ahead of the two MutableState values kept in
                // scope and context.
                return CheckoutScreenKt$CheckoutScreen$11.onNavigateWithState(cartModel, state, scope, context);
            }
            case 1: {
                CartViewModel cartModel = (CartViewModel) this.cartModel;
                BaseViewModel context = (BaseViewModel) this.context;
                MutableState scope = (MutableState) this.scope;
                // In mode 1, context must be a BaseViewModel.
                return CheckoutScreenKt$CheckoutScreen$11.onCheckout(cartModel, context, state, scope);
            }
            case 2: {
                CartViewModel cartModel = (CartViewModel) this.cartModel;
                Context context = (Context) this.context;
                MutableState scope = (MutableState) this.scope;
                // In mode 2, context must be an Android Context.
                return CheckoutScreenKt$CheckoutScreen$11$9$2$2$1$1$1$2.onContextAction(cartModel, context, state, scope);
            }
            default:
                // The cart model, the Function0 and the Function2 are passed in the same order the
                // third constructor took them.
                return OrderInstructionDialogKt$OrderInstructionDialog$1.onSaveInstruction((CartViewModel) this.cartModel, (Function0) this.scope,
                        (Function2) this.context, state);
        }
    }
}
