/*
 * Defers one of two selection calls until invoke() runs. It passes the stored Qd.d_2, list and
 * a0_2 unchanged and in that order. Kind 0 picks invokeCompanyTypeSelection; any other kind picks
 * invokeDeliveryTypeSelection.
 */
package com.alvarix.ui.become_partner;

import S0.a0_2;

import java.util.List;

public final class ContentProviderLambda implements Qd.a_2 {
    // Selects which type selection invoke() forwards to.
    public final int kind;
    public final Qd.d_2 modifierFn;
    public final List items;
    public final a0_2 state;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BusinessDetailsScreenKt.invokeCompanyTypeSelection(this.modifierFn, this.items, this.state);
            default:
                return BusinessDetailsScreenKt.invokeDeliveryTypeSelection(this.modifierFn, this.items, this.state);
        }
    }

    /**
     * Parameter order matches the call order in invoke(), with kind last.
     */
    public ContentProviderLambda(Qd.d_2 function2, List list, a0_2 state, int kind) {
        this.kind = kind;
        this.modifierFn = function2;
        this.items = list;
        this.state = state;
    }
}
