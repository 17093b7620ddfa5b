/*
 * Holds the arguments for one of three calls and replays them when invoke(obj, obj2) runs,
 * appending obj cast to S0.n_2 and obj2 unboxed from Integer. Kinds 0 and 1 target the
 * delivery-type and company-type dialog methods and need content to be a List and modifier a
 * Qd.d_2. The default branch needs a Function1 and a t_2 instead. The constructors tie each form
 * to its kinds: one fixes kind to 2 for the Function1 form, the other takes kind from the caller.
 */
package com.alvarix.ui.become_partner;

import com.alvarix.ui.dine_in_history.DineInHistoryScreenKt;

import h1.t_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedContentLambda implements Qd.d_2 {
    // Selects which composable invoke() restarts.
    public final int kind;
    public final float width;
    public final int index;
    /**
     * Typed Object because it holds a List for kinds 0 and 1 and a Function1 for the default
     * branch; modifier likewise holds a Qd.d_2 or a t_2.
     */
    public final Object content;
    public final Object modifier;
    public final int changed;
    public final int changed1;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is unboxed before any target runs, so a null second argument throws
        // NullPointerException.
        switch (this.kind) {
            case 0:
                return BusinessDetailsScreenKt.updateDeliveryTypeDialog$lambda$38$lambda$37(this.width, (List) this.content, this.index, (Qd.d_2) this.modifier, this.changed, this.changed1, (S0.n_2) obj, ((Integer) obj2).intValue());
            case 1:
                return BusinessDetailsScreenKt.updateCompanyTypeDialog$lambda$53$lambda$52(this.width, (List) this.content, this.index, (Qd.d_2) this.modifier, this.changed, this.changed1, (S0.n_2) obj, ((Integer) obj2).intValue());
            default:
                return DineInHistoryScreenKt.restartHistoryTabRow(this.width, this.index, (Function1) this.content, (t_2) this.modifier, this.changed, this.changed1, (S0.n_2) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Fixes kind at 2, so invoke() always takes the default branch and calls
     * DineInHistoryScreenKt.restartHistoryTabRow with these values.
     */
    public IndexedContentLambda(float f, int i, Function1 function1, t_2 modifier2, int i2, int i3) {
        this.kind = 2;
        this.width = f;
        this.index = i;
        this.content = function1;
        this.modifier = modifier2;
        this.changed = i2;
        this.changed1 = i3;
    }

    /**
     * Kind must be 0 or 1 here, because any other value reaches the default branch, which casts
     * the stored List to Function1.
     */
    public IndexedContentLambda(float f, List list, int i, Qd.d_2 function2, int i2, int i3, int kind) {
        this.kind = kind;
        this.width = f;
        this.content = list;
        this.index = i;
        this.modifier = function2;
        this.changed = i2;
        this.changed1 = i3;
    }
}
