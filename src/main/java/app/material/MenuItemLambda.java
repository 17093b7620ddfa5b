/*
 * Stores the arguments of a MenuBarStyle.item call and replays it on invoke with the composer it
 * is given.
 */
package app.material;

public final class MenuItemLambda implements Qd.d_2 {

    public final MenuBarStyle itemState;

    public final n0.j_2 itemShape;

    public final h1.t_2 modifier;

    public final ButtonColors colors;

    public final boolean enabled;

    public final long itemId;


    public MenuItemLambda(MenuBarStyle menuBarStyle, n0.j_2 rememberedValue, h1.t_2 modifier, ButtonColors buttonColors, boolean z, long j, int i) {
        this.itemState = menuBarStyle;
        this.itemShape = rememberedValue;
        this.modifier = modifier;
        this.colors = buttonColors;
        this.enabled = z;
        this.itemId = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The flags argument is the constant 196609 passed through S0.t_2.R, not anything taken
        // from the constructor.
        this.itemState.item(this.itemShape, this.modifier, this.colors, this.enabled, this.itemId, (S0.n_2) obj, S0.t_2.R(196609));
        return Cd.E_2.a;
    }
}
