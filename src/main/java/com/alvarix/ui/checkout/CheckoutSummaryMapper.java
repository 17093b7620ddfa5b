/*
 * A stateless one-argument callback that casts its argument to PopUpToBuilder and passes it to
 * applyPopUpTo. Any other argument type throws ClassCastException.
 */
package com.alvarix.ui.checkout;

import i3.PopUpToBuilder;

import kotlin.jvm.functions.Function1;

public final class CheckoutSummaryMapper implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return CheckoutScreenKt.applyPopUpTo((PopUpToBuilder) value);
    }
}
