/*
 * Captures six arguments so that each invoke can pass them, with the composer it is given, to
 * K0.N_2.b.
 */
package app.layout;

public final class CursorLambda implements Qd.d_2 {
    public final h1.t_2 modifier;
    public final long textColor;
    public final long cursorColor;
    public final float cursorWidth;
    public final p0.r0_2 textStyle;
    public final a1.d_2 shape;

    public CursorLambda(h1.t_2 modifier, long textColor, long cursorColor, float cursorWidth, p0.r0_2 textStyle, a1.d_2 shape, int unused) {
        this.modifier = modifier;
        this.textColor = textColor;
        this.cursorColor = cursorColor;
        this.cursorWidth = cursorWidth;
        this.textStyle = textStyle;
        this.shape = shape;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        S0.n_2 composer = (S0.n_2)composerArg;
        // The flags come from the constant 199687 passed through S0.t_2.R rather than from any
        // field, so every invoke sends the same value.
        int flags = S0.t_2.R(199687);
        K0.N_2.b(this.modifier, this.textColor, this.cursorColor, this.cursorWidth, this.textStyle, this.shape, composer, flags);
        // Returns Cd.E_2.a, and the second invoke argument plays no part.
        return Cd.E_2.a;
    }
}
