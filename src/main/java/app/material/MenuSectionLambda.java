/*
 * Stores the arguments of a MenuStyle.section call and replays it with the composer passed to
 * invoke.
 */
package app.material;

public final class MenuSectionLambda implements Qd.d_2 {

    public final MenuStyle menuStyle;

    public final boolean visible;

    public final boolean expanded;

    public final n0.i_2 itemShape;

    public final h1.t_2 modifier;

    public final MenuState menuState;

    public final o1.U_2 keyboardOptions;

    public final float colorsHolder;

    public final float selected;

    /**
     * Passed to section as the changed-flags word, with bit 0 forced on in invoke.
     */
    public final int width;

    /**
     * Passed to section as its last argument without going through S0.t_2.R.
     */
    public final int height;


    public MenuSectionLambda(MenuStyle menuStyle, boolean z, boolean z2, n0.i_2 provider, h1.t_2 modifier, MenuState menuState, o1.U_2 shape, float f, float f2, int i, int i2) {
        this.menuStyle = menuStyle;
        this.visible = z;
        this.expanded = z2;
        this.itemShape = provider;
        this.modifier = modifier;
        this.menuState = menuState;
        this.keyboardOptions = shape;
        this.colorsHolder = f;
        this.selected = f2;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // colorsHolder and selected carry the constructor's floats f and f2, in that order.
        this.menuStyle.section(this.visible, this.expanded, this.itemShape, this.modifier, this.menuState, this.keyboardOptions, this.colorsHolder, this.selected, (S0.n_2) obj, S0.t_2.R(this.width | 1), this.height);
        return Cd.E_2.a;
    }
}
