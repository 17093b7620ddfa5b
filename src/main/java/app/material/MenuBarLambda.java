/*
 * Captures every argument of a MenuBarStyle.bar call so that invoke can replay it later. invoke
 * takes the composer as its first argument and ignores the second.
 */
package app.material;

public final class MenuBarLambda implements Qd.d_2 {

    public final MenuBarStyle barState;

    public final BarShape barShape;

    public final h1.t_2 modifier;

    public final boolean visible;

    public final ButtonColors colors;

    public final Qd.d_2 content;

    public final Qd.e_2 onClick;

    public final float elevation;

    public final float radius;

    public final int changedBits;


    public MenuBarLambda(MenuBarStyle menuBarStyle, BarShape barShape, h1.t_2 modifier, boolean z, ButtonColors buttonColors, Qd.d_2 function2, Qd.e_2 function3, float f, float f2, int i) {
        this.barState = menuBarStyle;
        this.barShape = barShape;
        this.modifier = modifier;
        this.visible = z;
        this.colors = buttonColors;
        this.content = function2;
        this.onClick = function3;
        this.elevation = f;
        this.radius = f2;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // changedBits is passed with bit 0 forced on through S0.t_2.R; every other value is
        // forwarded as stored, and the method returns Cd.E_2.a.
        this.barState.bar(this.barShape, this.modifier, this.visible, this.colors, this.content, this.onClick, this.elevation, this.radius, (S0.n_2) obj, S0.t_2.R(this.changedBits | 1));
        return Cd.E_2.a;
    }
}
