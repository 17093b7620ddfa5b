/*
 * Adapts four MutableState objects and a Context into a three-argument callback for add-on
 * selection. invoke() casts the arguments to a Variant and two Strings, then passes them after the
 * captured values to addonSelectionHandler and returns its result.
 */
package com.alvarix.ui.menu_detail;

import runtime.MutableState;

import android.content.Context;

import com.alvarix.model.Variant;

import functions.Function3;

public final class MenuDetailVariantCallback implements Function3 {

    public final MutableState first;
    public final MutableState second;
    public final MutableState third;
    public final Context context;
    public final MutableState fourth;

    public MenuDetailVariantCallback(Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.first = mutableState;
        this.second = mutableState2;
        this.third = mutableState3;
        this.context = context;
        this.fourth = mutableState4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The Context is passed between third and fourth, matching the handler's parameter order
        // rather than the field declaration order.
        return MenuDetailBottomSheetKt$MenuDetailBottomSheet$4$4$1$2.addonSelectionHandler(
            this.first,
            this.second,
            this.third,
            this.context,
            this.fourth,
            (Variant) obj,
            (String) obj2,
            (String) obj3
        );
    }
}
