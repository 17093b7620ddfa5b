/*
 * Casts its argument to Integer, passes it to ignoreIndex and returns that result; a non-Integer
 * argument throws ClassCastException.
 */
package com.alvarix.ui.menu_detail;

import kotlin.jvm.functions.Function1;

public final class MenuDetailIntFunction implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        return MenuDetailBottomSheetKt$MenuDetailBottomSheet$4$4.ignoreIndex((Integer) obj);
    }
}
