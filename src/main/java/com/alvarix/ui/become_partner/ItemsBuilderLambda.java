/*
 * Forwards a single argument, together with the stored list, float and a0_2, to one of two static
 * builder methods. Kind 0 selects invoke$lambda$22$lambda$16$lambda$15; any other kind selects
 * invoke$lambda$22$lambda$20$lambda$19.
 */
package com.alvarix.ui.become_partner;

import S0.a0_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemsBuilderLambda implements Function1 {
    // Selects which item builder invoke() forwards to.
    public final int kind;
    public final List items;
    public final float width;
    public final a0_2 state;

    public ItemsBuilderLambda(List list, float f, a0_2 state, int kind) {
        this.kind = kind;
        this.items = list;
        this.width = f;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return BusinessDetailsScreenKt.invoke$lambda$22$lambda$16$lambda$15(this.items, this.width, this.state, (r0.s_2) obj);
            default:
                return BusinessDetailsScreenKt.invoke$lambda$22$lambda$20$lambda$19(this.items, this.width, this.state, (r0.s_2) obj);
        }
    }
}
