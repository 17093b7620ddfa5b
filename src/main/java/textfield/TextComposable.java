/*
 * Composable lambda that renders its content through J3_2.d with a style derived from the ambient
 * composition local at s2_2.b. Two values read from that local, g and l, are combined with
 * fontSize through G_2.h. If useOverrideColor is set, that style is then copied through Q_2.a with
 * overrideColor as the first value.
 */
package textfield;

import K0.q2_2;
import K0.s2_2;

import R1.G_2;
import R1.Q_2;

import S0.X0_2;

import W5.J3_2;

public final class TextComposable implements Qd.d_2 {
    public final Qd.d_2 content;
    public final long color;
    public final long overrideColor;
    public final boolean useOverrideColor;
    public final float fontSize;

    public TextComposable(float f, long j, Qd.d_2 function2, boolean z, long j2) {
        this.fontSize = f;
        this.color = j;
        this.content = function2;
        this.useOverrideColor = z;
        this.overrideColor = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        S0.n_2 composer = (S0.n_2) obj;
        // The skip path applies only when the low two bits of the flags equal 2 and F() is true.
        // In that case W() is called and the lambda returns without reading any style.
        if ((((Number) obj2).intValue() & 3) == 2) {
            S0.s_2 composerImpl = (S0.s_2) composer;
            if (composerImpl.F()) {
                composerImpl.W();
                return Cd.E_2.a;
            }
        }
        X0_2 providableCompositionLocal = s2_2.b;
        Q_2 adjustedStyle = G_2.h(((q2_2) ((S0.s_2) composer).j(providableCompositionLocal)).g, ((q2_2) ((S0.s_2) composer).j(providableCompositionLocal)).l, this.fontSize);
        // When useOverrideColor is false, overrideColor is ignored entirely and adjustedStyle is
        // used as is.
        Q_2 textStyle = this.useOverrideColor ? Q_2.a(adjustedStyle, this.overrideColor, 0L, null, null, 0L, 0, 0L, null, null, 16777214) : adjustedStyle;
        J3_2.d(this.color, textStyle, this.content, composer, 384, 0);
        return Cd.E_2.a;
    }
}
