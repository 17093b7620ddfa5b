/*
 * Captures every argument of a TextFields.textField call, including three changed-flag words and
 * one default mask, and replays the call when invoked with a composer. Only the first changed word
 * gets bit 0 set. The other two go through S0.t_2.R unchanged, and defaultBits is forwarded raw.
 */
package app.material;

import kotlin.jvm.functions.Function1;

public final class MenuScreenLambda implements Qd.d_2 {

    public final String title;

    public final Function1 onBack;

    public final h1.t_2 modifier;

    public final boolean visible;

    public final boolean expanded;

    public final R1.Q_2 textStyle;

    public final Qd.d_2 headerContent;

    public final Qd.d_2 bodyContent;

    public final Qd.d_2 footerContent;

    public final boolean selected;

    public final W1.G_2 itemShape;

    public final y0.O_2 keyboardOptions;

    public final y0.N_2 colorsHolder;

    public final boolean scrollable;

    public final int width;

    public final int height;

    public final o1.U_2 shape;

    public final MenuState menuState;

    /**
     * First changed-flag word; invoke forces its bit 0 on.
     */
    public final int changedBits;

    public final int changedBits1;

    public final int changedBits2;

    /**
     * Default mask, forwarded without passing through S0.t_2.R.
     */
    public final int defaultBits;


    public MenuScreenLambda(String str, Function1 function1, h1.t_2 modifier, boolean z, boolean z2, R1.Q_2 textStyle, Qd.d_2 function2, Qd.d_2 function22, Qd.d_2 function23, boolean z3, W1.G_2 itemShape, y0.O_2 keyboardOptions, y0.N_2 colorsHolder, boolean z4, int i, int i2, o1.U_2 shape, MenuState menuState, int i3, int i4, int i5, int i6) {
        this.title = str;
        this.onBack = function1;
        this.modifier = modifier;
        this.visible = z;
        this.expanded = z2;
        this.textStyle = textStyle;
        this.headerContent = function2;
        this.bodyContent = function22;
        this.footerContent = function23;
        this.selected = z3;
        this.itemShape = itemShape;
        this.keyboardOptions = keyboardOptions;
        this.colorsHolder = colorsHolder;
        this.scrollable = z4;
        this.width = i;
        this.height = i2;
        this.shape = shape;
        this.menuState = menuState;
        this.changedBits = i3;
        this.changedBits1 = i4;
        this.changedBits2 = i5;
        this.defaultBits = i6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments follow the constructor order, with the composer placed after menuState and
        // before the four flag values; obj2 is ignored.
        TextFields.textField(this.title, this.onBack, this.modifier, this.visible, this.expanded, this.textStyle, this.headerContent, this.bodyContent, this.footerContent, this.selected, this.itemShape, this.keyboardOptions, this.colorsHolder, this.scrollable, this.width, this.height, this.shape, this.menuState, (S0.n_2) obj, S0.t_2.R(this.changedBits | 1), S0.t_2.R(this.changedBits1), S0.t_2.R(this.changedBits2), this.defaultBits);
        return Cd.E_2.a;
    }
}
