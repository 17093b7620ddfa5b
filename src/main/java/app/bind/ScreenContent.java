/*
 * Holds every argument of FormFields.textFieldContent and replays them when invoked as a
 * two-argument composable callback.
 */
package app.bind;

import kotlin.jvm.functions.Function1;

public final class ScreenContent implements Qd.d_2 {
    public final W1.x_2 style;
    public final boolean flagA;
    public final boolean flagB;
    public final String textA;
    public final String textB;
    public final BaseState base;
    public final boolean flagC;
    public final boolean flagD;
    public final String textC;
    public final boolean flagE;
    public final h1.t_2 modifier;
    public final W1.G_2 itemShape;
    public final d2.m layoutDirection;
    public final y0.O_2 keyboardOptions;
    public final y0.N_2 colors;
    public final Function1 onA;
    public final Function1 onB;
    /**
     * Used only to derive the changed flags passed to R.
     */
    public final int tag;

    public ScreenContent(W1.x_2 style, boolean flagA, boolean flagB, String textA, String textB, BaseState base, boolean flagC, boolean flagD, String textC, boolean flagE, h1.t_2 modifier, W1.G_2 itemShape, d2.m layoutDirection, y0.O_2 keyboardOptions, y0.N_2 colors, Function1 onA, Function1 onB, int tag) {
        this.style = style;
        this.flagA = flagA;
        this.flagB = flagB;
        this.textA = textA;
        this.textB = textB;
        this.base = base;
        this.flagC = flagC;
        this.flagD = flagD;
        this.textC = textC;
        this.flagE = flagE;
        this.modifier = modifier;
        this.itemShape = itemShape;
        this.layoutDirection = layoutDirection;
        this.keyboardOptions = keyboardOptions;
        this.colors = colors;
        this.onA = onA;
        this.onB = onB;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        S0.n_2 composer = (S0.n_2) first;
        ((Integer) second).getClass();
        // The seventeen fields are forwarded in the same order the constructor takes them. tag | 1
        // sets the low bit before R. For example, tag 6 gives R(7), and tag 7 stays R(7).
        FormFields.textFieldContent(this.style, this.flagA, this.flagB, this.textA, this.textB, this.base, this.flagC, this.flagD, this.textC, this.flagE, this.modifier, this.itemShape, this.layoutDirection, this.keyboardOptions, this.colors, this.onA, this.onB, composer, S0.t_2.R(this.tag | 1));
        return Cd.E_2.a;
    }
}
