/*
 * One-argument callback that passes its argument, together with a captured object, to one of three
 * dine-in handlers chosen by kind.
 */
package com.alvarix.ui.dine_in;

import S0.J_2;
import S0.b0_2;

import kotlin.jvm.functions.Function1;

public final class DineInConsumer implements Function1{
    // Selects which lambda body this instance runs.
    public final int kind;
    /**
     * Must match the cast for the chosen kind: a b0_2 for kinds 0 and 1, a DienInViewModel for any
     * other; a mismatch throws ClassCastException when invoke runs.
     */
    public final Object captured;

    public DineInConsumer(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument must be a Throwable for kind 0, a J_2 for kind 1 and a String otherwise,
        // e.g. kind 2 treats it as the code text.
        switch (this.kind) {
            case 0: {
                return DineinScanBottomsheetKt$DineInScanBottomSheet$2.onCloseClick$onRestaurantSheetError((b0_2)this.captured, (Throwable)object);
            }
            case 1: {
                return DineInPageKt.updateState((b0_2)this.captured, (J_2)object);
            }
        }
        return DineinScanBottomsheetKt$DineInScanBottomSheet$2.onCloseClick$onCodeTextChange((DienInViewModel)this.captured, (String)object);
    }
}
