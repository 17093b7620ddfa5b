/*
 * Adapts two-argument calls to one of two static methods, and the constructor used decides the
 * branch. The (f1.p_2, b0_2) constructor sets kind 0 and the (b0_2, b0_2) constructor sets kind 1.
 */
package com.alvarix.ui.become_partner;

import S0.b0_2;

import java.util.List;

public final class PairLambda implements Qd.d_2 {
    // Selects which callback invoke() forwards to.
    public final int kind;
    public final b0_2 state;
    /**
     * Typed Object because it holds an f1.p_2 for kind 0 and a b0_2 for kind 1.
     */
    public final Object other;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 expects (Boolean, List) and passes other before state. Kind 1 expects (String,
        // Integer) and passes state before other. Each unboxes one argument, so a null Boolean or
        // Integer throws NullPointerException.
        switch (this.kind) {
            case 0:
                return BusinessDetailsScreenKt$BusinessDetailsScreen$1$3.onListLoaded$lambda$17$lambda$16((f1.p_2) this.other, this.state, ((Boolean) obj).booleanValue(), (List) obj2);
            default:
                return BusinessDetailsScreenKt$BusinessDetailsScreen$1$3$2$6.onDeliverySelected$lambda$14(this.state, (b0_2) this.other, (String) obj, ((Integer) obj2).intValue());
        }
    }

    public PairLambda(b0_2 mutableState, b0_2 mutableState2) {
        this.kind = 1;
        this.state = mutableState;
        this.other = mutableState2;
    }

    public PairLambda(f1.p_2 list, b0_2 mutableState) {
        this.kind = 0;
        this.other = list;
        this.state = mutableState;
    }
}
