/*
 * Composable body that emits PhoneFields.phoneNumberField with its captured arguments, with one
 * guard in front.
 */
package app.bind;

import app.payment.ui2.PhoneFields;

public final class GuardedContent implements Qd.d_2 {
    public final boolean flag;
    public final LocaleResult locale;
    public final h1.t_2 modifier;
    public final Qd.d_2 content;
    public final boolean flagB;
    public final m1.z_2 params;
    public final int count;

    public GuardedContent(boolean enabled, LocaleResult locale, h1.t_2 modifier, Qd.d_2 content, boolean flagB, m1.z_2 params, int count) {
        this.flag = enabled;
        this.locale = locale;
        this.modifier = modifier;
        this.content = content;
        this.flagB = flagB;
        this.params = params;
        this.count = count;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        S0.n_2 composer = (S0.n_2) first;
        // W() is called instead of emitting only when the low two bits of second equal 2 and F()
        // reports true. For example, a second of 2 or 6 can reach W(), while 0, 1 or 3 always emit
        // the field.
        if ((((Number) second).intValue() & 3) != 2 || !((S0.s_2) composer).F()) {
            // The sixth argument is fixed to false and the eighth to null. The captured values
            // fill the other slots, and 0 and 128 are passed as the last two ints.
            PhoneFields.phoneNumberField(this.flag, this.locale, this.modifier, this.content, this.flagB, false, this.params, null, this.count, composer, 0, 128);
        } else {
            ((S0.s_2) composer).W();
        }
        return Cd.E_2.a;
    }
}
