/*
 * Forwards a size and two ints, plus the Composer and int from invoke, to one of four composables
 * chosen by kind. Kind 0 calls the horizontal margin, kind 1 the vertical margin, kind 2 the
 * verification success view, and any other value calls V2_2.b. Two constructors set the same
 * fields and differ only in whether size or changed comes first. Both take kind explicitly.
 */
package com.alvarix.ui.common_widget;

import Cd.Unit;

import Qd.Function2;

import S0.Composer;
import S0.t_2;

import W5.V2_2;

import com.alvarix.ui.verify_email.VerifyEmailScreenKt;

public final class CommonWidgetSizedLambda implements Function2 {
    // Selects which composable invoke() forwards to.
    public final int kind;
    public final float size;
    public final int changed;
    public final int defaults;

    public CommonWidgetSizedLambda(float size, int changed, int defaults, int kind) {
        this.kind = kind;
        this.size = size;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // Qd.Function2
    public final Object invoke(Object obj, Object obj2) {
        int selected = kind;
        Composer p0 = (Composer) obj;
        // obj2 is cast once here and unboxed inside each branch; a null value throws there.
        Integer boxed = (Integer) obj2;
        if (selected == 0) {
            int p1 = boxed;
            return CommonWidgetKt.marginHorizontalLambda(
                    size,
                    changed,
                    defaults,
                    p0,
                    p1
            );

        } else if (selected == 1) {

            int p1 = boxed;
            return CommonWidgetKt.marginVerticalLambda(
                    size,
                    changed,
                    defaults,
                    p0,
                    p1
            );

        } else if (selected == 2) {

            int p1 = boxed;
            return VerifyEmailScreenKt.VerificationSuccessLambda(
                    size,
                    changed,
                    defaults,
                    p0,
                    p1
            );

        } else {

            // Unlike the other branches, this one derives its flags from changed with the lowest
            // bit set instead of using the int from invoke. For example, changed 4 becomes 5
            // before going through t_2.R. It then returns Unit.INSTANCE itself rather than a value
            // from the call.
            int flags = t_2.R(changed | 1);
            V2_2.b(
                    size,
                    p0,
                    flags,
                    defaults
            );
            return Unit.INSTANCE;

        }
    }

    /**
     * This overload takes changed first, and Java chooses between the two overloads at the call
     * site by the parameter types.
     */
    public CommonWidgetSizedLambda(int changed, float size, int defaults, int kind) {
        this.kind = kind;
        this.changed = changed;
        this.size = size;
        this.defaults = defaults;
    }

}
