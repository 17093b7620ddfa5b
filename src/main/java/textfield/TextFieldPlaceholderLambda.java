/*
 * Replays a stored color, style and content lambda through one of two calls chosen by kind. Kind 0
 * calls J3_2.d, and any other value calls c2_2.b, with the same argument list in both cases.
 */
package textfield;

import K0.c2_2;

import R1.Q_2;

import W5.J3_2;

public final class TextFieldPlaceholderLambda implements Qd.d_2 {
    public final int kind;
    public final Qd.d_2 content;
    public final int changedFlags;
    public final long color;
    public final int defaultFlags;
    public final Q_2 textStyle;

    public TextFieldPlaceholderLambda(long j, Q_2 textStyle, Qd.d_2 function2, int i, int i2, int i3) {
        this.kind = i3;
        this.color = j;
        this.textStyle = textStyle;
        this.content = function2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                S0.n_2 composer = (S0.n_2) obj;
                ((Number) obj2).intValue();
                // Bit 0 is forced on in the changed flags before S0.t_2.R, while defaultFlags
                // passes through unchanged. The second invoke argument is read but not used.
                J3_2.d(this.color, this.textStyle, this.content, composer, S0.t_2.R(this.changedFlags | 1), this.defaultFlags);
                return Cd.E_2.a;
            default:
                S0.n_2 composer2 = (S0.n_2) obj;
                ((Number) obj2).intValue();
                c2_2.b(this.color, this.textStyle, this.content, composer2, S0.t_2.R(this.changedFlags | 1), this.defaultFlags);
                return Cd.E_2.a;
        }
    }
}
