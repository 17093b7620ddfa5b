/*
 * Captures nine arguments so that each invoke can pass them, with the composer it is given, to
 * K0.N_2.c.
 */
package app.layout;

public final class ContentLambda implements Qd.d_2 {
    public final a1.d_2 modifier;
    public final p0.O0_2 style;
    public final h1.t_2 colors;
    public final Qd.d_2 onValueChange;
    public final Qd.e_2 interactionSource;
    public final long startColor;
    public final long endColor;
    public final float cornerRadius;
    /**
     * Caller-supplied flag bits, captured once and reused by every invoke.
     */
    public final int changedFlags;

    public ContentLambda(a1.d_2 modifier, p0.O0_2 style, h1.t_2 colors,
                         Qd.d_2 onValueChange, Qd.e_2 interactionSource,
                         long startColor, long endColor, float cornerRadius, int changedFlags) {
        this.modifier = modifier;
        this.style = style;
        this.colors = colors;
        this.onValueChange = onValueChange;
        this.interactionSource = interactionSource;
        this.startColor = startColor;
        this.endColor = endColor;
        this.cornerRadius = cornerRadius;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // The first argument must be an S0.n_2, otherwise the cast throws ClassCastException.
        S0.n_2 composer = (S0.n_2)composerArg;
        // Only the stored changedFlags feed this value, with bit 0 forced on by the OR, and
        // changedArg is ignored; for example, a stored 6 becomes 7 before it reaches S0.t_2.R.
        int flags = S0.t_2.R(this.changedFlags | 1);
        K0.N_2.c(this.modifier, this.style, this.colors, this.onValueChange, this.interactionSource, this.startColor, this.endColor, this.cornerRadius, composer, flags);
        // Returns the shared Cd.E_2.a object whatever K0.N_2.c did.
        return Cd.E_2.a;
    }
}
