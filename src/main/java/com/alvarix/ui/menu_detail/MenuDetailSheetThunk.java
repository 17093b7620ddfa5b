/*
 * Captures a DialogState and four FloatState values for the bottom sheet's quantity controls. On
 * invoke(), it passes all five in constructor order to decrementQuantity for kind 0 or to
 * incrementQuantity for any other kind. Both handlers take identical arguments, so one shape of
 * instance serves both buttons.
 */
package com.alvarix.ui.menu_detail;

import functions.Function0;

import runtime.DialogState;
import runtime.FloatState;

public final class MenuDetailSheetThunk implements Function0 {

    // Selects which callback body invoke() runs.
    public final int kind;
    public final DialogState holder;
    public final FloatState first;
    public final FloatState second;
    public final FloatState third;
    public final FloatState fourth;

    public MenuDetailSheetThunk(DialogState dialogState, FloatState floatState, FloatState floatState2, FloatState floatState3, FloatState floatState4, int kind) {
        this.kind = kind;
        this.holder = dialogState;
        this.first = floatState;
        this.second = floatState2;
        this.third = floatState3;
        this.fourth = floatState4;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MenuDetailBottomSheetKt$MenuDetailBottomSheet$4$4$1$2.decrementQuantity(
                    this.holder,
                    this.first,
                    this.second,
                    this.third,
                    this.fourth
                );
            // Every nonzero kind increments, so a kind outside 0 and 1 still behaves as the
            // increase action.
            default:
                return MenuDetailBottomSheetKt$MenuDetailBottomSheet$4$4$1$2.incrementQuantity(
                    this.holder,
                    this.first,
                    this.second,
                    this.third,
                    this.fourth
                );
        }
    }
}
