/*
 * Binds a Function1 to a Variant so that an argument-free click can report which variant was
 * chosen. invoke() passes both to the multiple-variant click handler for kind 0, or to the
 * single-variant handler otherwise.
 */
package com.alvarix.ui.menu_detail;

import functions.Function0;

import com.alvarix.model.Variant;

import kotlin.jvm.functions.Function1;

public final class MenuDetailThunk implements Function0 {

    // Selects which callback body invoke() runs.
    public final int kind;
    public final Function1 callback;
    public final Variant variant;

    public MenuDetailThunk(Function1 callback, Variant variant, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MenuDetailBottomSheetKt.invokeMultipleVariantItemClick(callback, variant);
            default:
                return MenuDetailBottomSheetKt.invokeVariantItemClick(callback, variant);
        }
    }
}
