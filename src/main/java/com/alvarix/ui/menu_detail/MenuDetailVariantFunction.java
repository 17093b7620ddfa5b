/*
 * Builds a one-argument callback for add-on and variant choices in the menu detail bottom sheet.
 * The first constructor takes kind from the caller, with a MainAddOn and its Variant, and serves
 * kinds 0 and 1. Those kinds send a SubAddOn argument to updateSubAddonSelection or
 * toggleSubAddon. The second constructor fixes kind at 2 and stores an order state and a
 * MutableState in the same fields; a Variant argument then goes to toggleVariantSelection.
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

public final class MenuDetailVariantFunction implements Function1 {

    // Selects which callback body invoke() runs.
    public final int kind;
    public final FloatState fourth;
    /**
     * Holds a MainAddOn for kinds 0 and 1 and a ReceivedOrderState for kind 2; both must be
     * assignable to Parcelable.
     */
    public final Parcelable addOn;
    public final FloatState first;
    public final MutableState second;
    public final DialogState third;
    /**
     * Holds a Variant for kinds 0 and 1 and a MutableState for kind 2.
     */
    public final Object variant;

    /**
     * Callers must pass kind 0 or 1 here. A larger kind would fall into the default branch and
     * fail when casting the MainAddOn to ReceivedOrderState.
     */
    public MenuDetailVariantFunction(MainAddOn mainAddOn, Variant variant, FloatState floatState, MutableState mutableState, DialogState dialogState, FloatState floatState2, int kind) {
        this.kind = kind;
        this.addOn = mainAddOn;
        this.variant = variant;
        this.first = floatState;
        this.second = mutableState;
        this.third = dialogState;
        this.fourth = floatState2;
    }

    public MenuDetailVariantFunction(ReceivedOrderState receivedOrderState, MutableState mutableState, MutableState mutableState2, DialogState dialogState, FloatState floatState, FloatState floatState2) {
        this.kind = 2;
        this.addOn = receivedOrderState;
        this.second = mutableState;
        this.variant = mutableState2;
        this.third = dialogState;
        this.first = floatState;
        this.fourth = floatState2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return MenuDetailBottomSheetKt$MenuDetailBottomSheet$4$4.updateSubAddonSelection(
                    (MainAddOn) this.addOn,
                    (Variant) this.variant,
                    this.first,
                    this.second,
                    this.third,
                    this.fourth,
                    (SubAddOn) obj
                );
            case 1:
                return MenuDetailBottomSheetKt$MenuDetailBottomSheet$4$4.toggleSubAddon(
                    (MainAddOn) this.addOn,
                    (Variant) this.variant,
                    this.first,
                    this.second,
                    this.third,
                    this.fourth,
                    (SubAddOn) obj
                );
            // Fields go out in the order second, variant, third, first, fourth. This restores the
            // second constructor's argument order, and the argument must be a Variant.
            default:
                return MenuDetailBottomSheetKt$MenuDetailBottomSheet$4$4.toggleVariantSelection(
                    (ReceivedOrderState) this.addOn,
                    this.second,
                    (MutableState) this.variant,
                    this.third,
                    this.first,
                    this.fourth,
                    (Variant) obj
                );
        }
    }
}
