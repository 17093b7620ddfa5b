/*
 * A one-argument callback whose argument is an s_2 scope. It replays one of two content lambdas
 * with captured values, one for the checkout screen and one for the order instruction dialog. The
 * two constructors store different types in field and textStyle. The mode they set tells invoke
 * how to cast those fields back.
 */
package com.alvarix.ui.checkout;

import S0.MutableState;

import f1.p_2;
import f1.v_2;

import h1.Modifier;

import r0.s_2;

import com.alvarix.ui.online_basket.CartViewModel;

import kotlin.jvm.functions.Function1;

public final class CheckoutPriceListener implements Function1 {
    public final int mode;
    public final CartViewModel cartModel;
    /**
     * Holds a p_2 in mode 0 and a v_2 in mode 1.
     */
    public final Object field;
    public final float fontSize;
    /**
     * Holds a MutableState in mode 0 and a Modifier in mode 1.
     */
    public final Object textStyle;
    public final MutableState state;

    /**
     * Always produces mode 0. In that mode, textStyle holds a second MutableState, not a Modifier.
     */
    public CheckoutPriceListener(p_2 field, float fontSize, CartViewModel cartModel, MutableState state,
            MutableState textStyle) {
        this.mode = 0;
        this.field = field;
        this.fontSize = fontSize;
        this.cartModel = cartModel;
        this.state = state;
        this.textStyle = textStyle;
    }

    /**
     * Always produces mode 1. The CartViewModel comes first here, unlike the mode 0 constructor.
     */
    public CheckoutPriceListener(CartViewModel cartModel, v_2 field, float fontSize, Modifier textStyle,
            MutableState state) {
        this.mode = 1;
        this.cartModel = cartModel;
        this.field = field;
        this.fontSize = fontSize;
        this.textStyle = textStyle;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (mode) {
            case 0: {
                p_2 field = (p_2) this.field;
                MutableState textStyle = (MutableState) this.textStyle;
                // The incoming value must be an s_2. It is passed last, after all the captured
                // values.
                s_2 scope = (s_2) value;
                // Argument order: field, fontSize, cartModel, state, the MutableState kept in
                // textStyle, then the scope.
                return CheckoutScreenKt$CheckoutScreen$11$9$2$2$1$1$1$5.scopeContent(field, fontSize, cartModel, state, textStyle, scope);
            }
            // Every mode other than 0 lands here, which is correct only for objects built by the
            // mode 1 constructor.
            default: {
                v_2 field = (v_2) this.field;
                Modifier textStyle = (Modifier) this.textStyle;
                MutableState state = this.state;
                s_2 scope = (s_2) value;
                // Here cartModel leads, and the Modifier comes before the state.
                return OrderInstructionDialogKt$OrderInstructionDialog$1.instructionContent(cartModel, field, fontSize, textStyle, state, scope);
            }
        }
    }
}
