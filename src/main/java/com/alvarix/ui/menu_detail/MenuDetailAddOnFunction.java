/*
 * Builds a one-argument selection callback for the menu detail bottom sheet from seven captured
 * objects. Each constructor fixes kind and decides what the shared fields hold. Kind 0 takes an
 * order state plus MutableState and FloatState values and sends a Variant argument to
 * selectSingleVariant. Kind 1 takes a MainAddOn and its Variant and sends a SubAddOn argument to
 * selectSubAddonSingle. invoke() casts addOn, variant and fifth back to the types for the kind.
 */
package com.alvarix.ui.menu_detail;

import runtime.DialogState;
import runtime.FloatState;
import runtime.MutableState;

import android.os.Parcelable;

import com.alvarix.model.MainAddOn;
import com.alvarix.model.SubAddOn;
import com.alvarix.model.Variant;

import orders.ReceivedOrderState;

import kotlin.jvm.functions.Function1;

public final class MenuDetailAddOnFunction implements Function1 {

    // Selects which callback body invoke() runs.
    public final int kind;
    /**
     * For kind 1 this holds a DialogState, which the assignment requires to be a MutableState
     * subtype; invoke() casts it back to DialogState.
     */
    public final MutableState fifth;
    public final FloatState fourth;
    /**
     * Holds a MutableState for kind 0 and a Variant for kind 1.
     */
    public final Object variant;
    public final FloatState first;
    public final MutableState second;
    public final DialogState third;
    /**
     * Typed as Parcelable so it can hold either a ReceivedOrderState or a MainAddOn; both must be
     * assignable to Parcelable for these constructors to compile.
     */
    public final Parcelable addOn;

    /**
     * The first MutableState argument goes to second and the first FloatState argument goes to
     * first. invoke() passes second before first, which restores this constructor's argument
     * order.
     */
    public MenuDetailAddOnFunction(ReceivedOrderState receivedOrderState, MutableState mutableState, FloatState floatState, MutableState mutableState2, DialogState dialogState, FloatState floatState2, MutableState mutableState3) {
        this.kind = 0;
        this.addOn = receivedOrderState;
        this.second = mutableState;
        this.first = floatState;
        this.variant = mutableState2;
        this.third = dialogState;
        this.fourth = floatState2;
        this.fifth = mutableState3;
    }

    public MenuDetailAddOnFunction(MainAddOn mainAddOn, Variant variant2, FloatState floatState, MutableState mutableState, DialogState dialogState, FloatState floatState2, DialogState dialogState2) {
        this.kind = 1;
        this.addOn = mainAddOn;
        this.variant = variant2;
        this.first = floatState;
        this.second = mutableState;
        this.third = dialogState;
        this.fourth = floatState2;
        this.fifth = dialogState2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return MenuDetailBottomSheetKt$MenuDetailBottomSheet$4$4.selectSingleVariant(
                    (ReceivedOrderState) this.addOn,
                    this.second,
                    this.first,
                    (MutableState) this.variant,
                    this.third,
                    this.fourth,
                    this.fifth,
                    (Variant) obj
                );
            // Kind 1 passes first before second, matching this constructor's order, and expects
            // the argument to be a SubAddOn.
            default:
                return MenuDetailBottomSheetKt$MenuDetailBottomSheet$4$4.selectSubAddonSingle(
                    (MainAddOn) this.addOn,
                    (Variant) this.variant,
                    this.first,
                    this.second,
                    this.third,
                    this.fourth,
                    (DialogState) this.fifth,
                    (SubAddOn) obj
                );
        }
    }
}
