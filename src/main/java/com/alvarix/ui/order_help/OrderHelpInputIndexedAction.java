/*
 * Runs one of three no-argument helpers on a single captured source value, chosen by a case index.
 */
package com.alvarix.ui.order_help;

import Qd.a_2;

import S0.b0_2;

import e.i_2;

public final class OrderHelpInputIndexedAction implements a_2 {
    public final int caseIndex;
    public final Object source;
    public OrderHelpInputIndexedAction(int caseIndex, Object source) {
        this.caseIndex = caseIndex;
        this.source = source;
    }
    @Override
    public final Object invoke() {
        // Indexes 0 and 1 cast the source to i_2 for the two camera-permission requests. Any other
        // index casts it to b0_2 and calls dismissRationale.
        switch (this.caseIndex) {
            case 0:
                return OrderHelpInputKt$OrderHelpInput$1$2$2$1$3$1.requestCameraPermission((i_2) source);
            case 1:
                return OrderHelpInputKt$OrderHelpInput$1$2$2$1$3$1.requestCameraPermissionFromSheet((i_2) source);
            default:
                return OrderHelpInputKt$OrderHelpInput$1.dismissRationale((b0_2) source);
        }
    }
}
