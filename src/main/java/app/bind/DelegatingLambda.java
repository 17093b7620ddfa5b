/*
 * Adapts FormFields.fieldList to the two-argument callback shape. Both kind branches make the same
 * call with R(1).
 */
package app.bind;

import java.util.List;

public final class DelegatingLambda implements Qd.d_2 {
    public final int kind;
    public final List items;
    public final boolean flag;

    /**
     * The int before kind is not stored.
     */
    public DelegatingLambda(boolean flag, int ignored, int kind, List items) {
        this.kind = kind;
        this.items = items;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int selector = this.kind;
        S0.n_2 composer = (S0.n_2) first;
        ((Integer) second).getClass();
        switch (selector) {
            case 0: {
                int changed = S0.t_2.R(1);
                FormFields.fieldList(this.items, this.flag, composer, changed);
                break;
            }
            default: {
                int changed = S0.t_2.R(1);
                FormFields.fieldList(this.items, this.flag, composer, changed);
                break;
            }
        }
        return Cd.E_2.a;
    }
}
