/*
 * Composable wrapper around PhoneFields.phoneNumberSection. Both kind branches behave identically.
 */
package app.bind;

import app.payment.ui2.PhoneFields;

public final class ContentWrapper implements Qd.d_2 {
    public final int kind;
    public final LocaleResult locale;
    public final boolean enabled;

    public ContentWrapper(int kind, LocaleResult locale, boolean enabled) {
        this.kind = kind;
        this.locale = locale;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                S0.n_2 composer = (S0.n_2) first;
                // W() is called instead of emitting only when the low two bits of second equal 2
                // and F() is true. For example, a second of 6 (binary 110) has low bits 2, while 3
                // does not. In every other case the section is emitted with flags 0.
                if ((((Number) second).intValue() & 3) != 2 || !((S0.s_2) composer).F()) {
                    PhoneFields.phoneNumberSection(this.locale, this.enabled, composer, 0);
                    break;
                } else {
                    ((S0.s_2) composer).W();
                }
                break;
            }
            default: {
                S0.n_2 composer = (S0.n_2) first;
                if ((((Number) second).intValue() & 3) != 2 || !((S0.s_2) composer).F()) {
                    PhoneFields.phoneNumberSection(this.locale, this.enabled, composer, 0);
                    break;
                } else {
                    ((S0.s_2) composer).W();
                }
                break;
            }
        }
        return Cd.E_2.a;
    }
}
