/*
 * A no-argument call that returns whatever createRationaleState produces; it holds no state.
 */
package com.alvarix.ui.order_help;

import Qd.a_2;

public final class OrderHelpInputAction implements a_2 {
    @Override
    public final Object invoke() {
        return OrderHelpInputKt.createRationaleState();
    }
}
