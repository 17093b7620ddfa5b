/*
 * Draws a content lambda with a stored color, choosing the call by kind. Kinds 0 and 1 call J3_2.d
 * with a null style, and any other kind calls c0_2.c. Every branch first checks the changed flags
 * given as the second argument and can skip drawing by calling W() instead.
 */
package textfield;

import P0.c0_2;

import W5.J3_2;

public final class TextLambda implements Qd.d_2 {
    public final Qd.d_2 content;
    public final long color;
    public final int kind;

    public TextLambda(long j, Qd.d_2 function2, int i) {
        this.kind = i;
        this.color = j;
        this.content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        S0.n_2 composer = (S0.n_2) obj;
        switch (this.kind) {
            case 0:
                // Skipping is possible only when the low two bits equal 2, and F() must also
                // return true. For example, flags 6 (binary 110) qualify while 7 (111) does not.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    S0.s_2 composerImpl = (S0.s_2) composer;
                    if (composerImpl.F()) {
                        composerImpl.W();
                        return Cd.E_2.a;
                    }
                }
                // The trailing 0 and 6 are fixed, so the incoming flags never reach J3_2.d.
                J3_2.d(this.color, null, this.content, composer, 0, 6);
                break;
            case 1:
                if ((((Number) obj2).intValue() & 3) == 2) {
                    S0.s_2 composerImpl2 = (S0.s_2) composer;
                    if (composerImpl2.F()) {
                        composerImpl2.W();
                        return Cd.E_2.a;
                    }
                }
                J3_2.d(this.color, null, this.content, composer, 0, 6);
                break;
            case 2:
                S0.s_2 recomposeScope3 = (S0.s_2) composer;
                // T receives bit 0 of the flags and whether the low two bits differ from 2. When
                // it returns false, W() runs and nothing is drawn. For flags 2, T gets 0 and
                // false. For flags 3, it gets 1 and true.
                if (recomposeScope3.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    c0_2.c(0, this.color, this.content, recomposeScope3);
                } else {
                    recomposeScope3.W();
                }
                break;
            default:
                S0.s_2 recomposeScope4 = (S0.s_2) composer;
                if (recomposeScope4.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    c0_2.c(0, this.color, this.content, recomposeScope4);
                } else {
                    recomposeScope4.W();
                }
                break;
        }
        return Cd.E_2.a;
    }
}
