/*
 * Captures nine arguments so that invoke can pass them, with the given composer, to one of two
 * functions; which constructor was used decides which function.
 */
package app.layout;

public final class TextFieldLambda implements Qd.d_2 {
    /**
     * Set to 0 by the constructor that takes textColor first and to 1 by the one that takes
     * modifier first.
     */
    public final int kind;
    public final long textColor;
    public final long cursorColor;
    public final float cursorWidth;
    public final p0.r0_2 textStyle;
    public final p0.O0_2 layout;
    public final h1.t_2 modifier;
    public final a1.d_2 shape;
    public final int changedFlags;

    public TextFieldLambda(long textColor, long cursorColor, float cursorWidth, p0.r0_2 textStyle, p0.O0_2 layout, h1.t_2 modifier, a1.d_2 shape, int changedFlags) {
        this.kind = 0;
        this.textColor = textColor;
        this.cursorColor = cursorColor;
        this.cursorWidth = cursorWidth;
        this.textStyle = textStyle;
        this.layout = layout;
        this.modifier = modifier;
        this.shape = shape;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes the same inputs as the other constructor in a different order; using this one routes
     * invoke to O0.h_2.b.
     */
    public TextFieldLambda(h1.t_2 modifier, long textColor, long cursorColor, float cursorWidth, p0.r0_2 textStyle, p0.O0_2 layout, a1.d_2 shape, int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.textColor = textColor;
        this.cursorColor = cursorColor;
        this.cursorWidth = cursorWidth;
        this.textStyle = textStyle;
        this.layout = layout;
        this.shape = shape;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                S0.n_2 composer = (S0.n_2)composerArg;
                int flags = S0.t_2.R(this.changedFlags | 1);
                // Arguments go out in a different order from the fields: cursorWidth and the flags
                // first, then the two colors, the composer, shape, modifier, textStyle and layout.
                K0.N_2.a(this.cursorWidth, flags, this.textColor, this.cursorColor, composer, this.shape, this.modifier, this.textStyle, this.layout);
                return Cd.E_2.a;
            }
            // Reached only for kind 1, set by the second constructor; it sends the same arguments
            // in the same order.
            default: {
                S0.n_2 composer = (S0.n_2)composerArg;
                int flags = S0.t_2.R(this.changedFlags | 1);
                O0.h_2.b(this.cursorWidth, flags, this.textColor, this.cursorColor, composer, this.shape, this.modifier, this.textStyle, this.layout);
                return Cd.E_2.a;
            }
        }
    }
}
