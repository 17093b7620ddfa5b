/*
 * Two-argument callback that forwards captured arguments to one of two composables. Each
 * constructor fixes kind, and invoke switches on it. The shared Object slots target, payload and
 * extra hold values of different types for each kind, and each branch casts them back. The first
 * invoke argument must be the composer and the second an Integer.
 */
package app.bind;

import app.payment.ui2.ActionButton;
import app.payment.ui2.PhoneFields;

public final class ComposeLambda implements Qd.d_2 {
    public final int kind;
    public final boolean flag;
    public final Object target;
    public final h1.t_2 modifier;
    public final Object payload;
    public final boolean flagB;
    public final boolean flagC;
    public final Object extra;
    public final int count;

    /**
     * Sets kind 1, so invoke calls ActionButton.actionButton. Supplier, payload and lambda go into
     * target, payload and extra, and the default branch casts them back in that order.
     */
    public ComposeLambda(boolean enabled, boolean flagB, boolean flagC, Qd.a_2 supplier, p0.t0_2 payload, h1.t_2 modifier, a1.d_2 lambda, int count) {
        p0.b_2 arrangement = p0.h_2.a;
        this.kind = 1;
        this.flag = enabled;
        this.flagB = flagB;
        this.flagC = flagC;
        this.target = supplier;
        this.payload = payload;
        this.modifier = modifier;
        this.extra = lambda;
        this.count = count;
    }

    /**
     * Sets kind 0, so invoke calls PhoneFields.phoneNumberElement. The trailing int parameter is
     * not stored.
     */
    public ComposeLambda(boolean enabled, LocaleResult locale, h1.t_2 modifier, Qd.d_2 content, boolean flagB, boolean flagC, m1.z_2 extra, int count, int ignored) {
        this.kind = 0;
        this.flag = enabled;
        this.target = locale;
        this.modifier = modifier;
        this.payload = content;
        this.flagB = flagB;
        this.flagC = flagC;
        this.extra = extra;
        this.count = count;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int selector = this.kind;
        Cd.E_2 unit = Cd.E_2.a;
        Object extra = this.extra;
        Object payload = this.payload;
        Object target = this.target;
        switch (selector) {
            case 0: {
                LocaleResult locale = (LocaleResult) target;
                Qd.d_2 content = (Qd.d_2) payload;
                m1.z_2 params = (m1.z_2) extra;
                S0.n_2 composer = (S0.n_2) first;
                ((Integer) second).getClass();
                // This branch passes a fixed R(65) rather than a value derived from count; count
                // is forwarded as its own argument.
                int changed = S0.t_2.R(65);
                PhoneFields.phoneNumberElement(this.flag, locale, this.modifier, content, this.flagB, this.flagC, params, this.count, composer, changed);
                return unit;
            }
            default: {
                Qd.a_2 supplier = (Qd.a_2) target;
                p0.t0_2 padding = (p0.t0_2) payload;
                p0.b_2 arrangement = p0.h_2.a;
                a1.d_2 lambda = (a1.d_2) extra;
                S0.n_2 composer = (S0.n_2) first;
                ((Integer) second).getClass();
                // count | 1 sets the low bit before R. For example, count 4 gives R(5), and count
                // 5 stays R(5).
                int changed = S0.t_2.R(this.count | 1);
                ActionButton.actionButton(this.flag, this.flagB, this.flagC, supplier, padding, this.modifier, lambda, composer, changed);
                return unit;
            }
        }
    }
}
