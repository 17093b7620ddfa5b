/*
 * Stores the arguments of one of two composable calls and replays it on invoke. The first
 * constructor sets kind 0 and targets TextFields.valueField; the second sets kind 1 and targets
 * y0.L_2.g. Several fields are declared as Object or Cd.e_2 because each constructor puts
 * differently typed values into them. invoke casts them back by kind, so a value stored by one
 * constructor must only be read by that kind's branch.
 */
package app.material;

import kotlin.jvm.functions.Function1;

public final class MenuScaffoldLambda implements Qd.d_2 {

    public final int kind;

    public final W1.x_2 menuState;

    public final Function1 onClick;

    public final h1.t_2 modifier;

    public final R1.Q_2 colors;

    public final W1.G_2 shape;

    /**
     * Holds a Qd.d_2 for kind 0 and a Function1 for kind 1.
     */
    public final Cd.e_2 leadingContent;

    /**
     * Holds a Qd.d_2 for kind 0 and an n0.j_2 for kind 1.
     */
    public final Object trailingContent;

    /**
     * Holds a y0.O_2 for kind 0 and an o1.o_2 for kind 1.
     */
    public final Object options;

    public final boolean enabled;

    public final int width;

    public final int height;

    /**
     * Holds an o1.U_2 for kind 0 and a W1.k_2 for kind 1.
     */
    public final Object surface;

    public final y0.N_2 colorsHolder;

    public final boolean focusable;

    public final boolean scrollable;

    /**
     * Holds a MenuState for kind 0 and an a1.d_2 for kind 1.
     */
    public final Object contentState;

    public final int changedBits;

    public final int defaultBits;


    public MenuScaffoldLambda(W1.x_2 value, Function1 function1, h1.t_2 modifier, boolean z, boolean z2, R1.Q_2 textStyle, Qd.d_2 function2, Qd.d_2 function22, W1.G_2 itemShape, y0.O_2 keyboardOptions, y0.N_2 colorsHolder, boolean z3, int i, int i2, o1.U_2 shape, MenuState menuState, int i3, int i4) {
        this.kind = 0;
        this.menuState = value;
        this.onClick = function1;
        this.modifier = modifier;
        this.enabled = z;
        this.focusable = z2;
        this.colors = textStyle;
        this.leadingContent = function2;
        this.trailingContent = function22;
        this.shape = itemShape;
        this.options = keyboardOptions;
        this.colorsHolder = colorsHolder;
        this.scrollable = z3;
        this.width = i;
        this.height = i2;
        this.surface = shape;
        this.contentState = menuState;
        this.changedBits = i3;
        this.defaultBits = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kind 0 forwards defaultBits raw, while kind 1 also routes it through S0.t_2.R;
                // both kinds force bit 0 of changedBits.
                TextFields.valueField(this.menuState, this.onClick, this.modifier, this.enabled, this.focusable, this.colors, (Qd.d_2) this.leadingContent, (Qd.d_2) this.trailingContent, this.shape, (y0.O_2) this.options, this.colorsHolder, this.scrollable, this.width, this.height, (o1.U_2) this.surface, (MenuState) this.contentState, (S0.n_2) obj, S0.t_2.R(this.changedBits | 1), this.defaultBits);
                break;
            default:
                y0.L_2.g(this.menuState, this.onClick, this.modifier, this.colors, this.shape, (Function1) this.leadingContent, (n0.j_2) this.trailingContent, (o1.o_2) this.options, this.enabled, this.width, this.height, (W1.k_2) this.surface, this.colorsHolder, this.focusable, this.scrollable, (a1.d_2) this.contentState, (S0.n_2) obj, S0.t_2.R(this.changedBits | 1), S0.t_2.R(this.defaultBits));
                break;
        }
        return Cd.E_2.a;
    }

    public MenuScaffoldLambda(W1.x_2 value, Function1 function1, h1.t_2 modifier, R1.Q_2 textStyle, W1.G_2 itemShape, Function1 function12, n0.j_2 interactionSource, o1.o_2 brush, boolean z, int i, int i2, W1.k_2 itemColors, y0.N_2 colorsHolder, boolean z2, boolean z3, a1.d_2 composableLambda, int i3, int i4) {
        this.kind = 1;
        this.menuState = value;
        this.onClick = function1;
        this.modifier = modifier;
        this.colors = textStyle;
        this.shape = itemShape;
        this.leadingContent = function12;
        this.trailingContent = interactionSource;
        this.options = brush;
        this.enabled = z;
        this.width = i;
        this.height = i2;
        this.surface = itemColors;
        this.colorsHolder = colorsHolder;
        this.focusable = z2;
        this.scrollable = z3;
        this.contentState = composableLambda;
        this.changedBits = i3;
        this.defaultBits = i4;
    }
}
