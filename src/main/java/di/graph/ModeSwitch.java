/*
 * Two-way composable lambda: invoke treats its first argument as an S0.n_2 composer and computes
 * flags with S0.t_2.R(1). It then renders the owner ScreenState through Screens.a when mode is 0,
 * or through Screens.e for any other mode, and returns E_2.a.
 */
package di.graph;

import Cd.E_2;

public final class ModeSwitch implements Qd.d_2 {
    public final int mode;
    public final ScreenState owner;

    public ModeSwitch(ScreenState owner,
                      int key,
                      int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object object,
                               Object object2) {
        final S0.n_2 composer = (S0.n_2) object;
        final int flags = S0.t_2.R(1);
        switch (mode) {
            case 0:
                Screens.a(owner, composer, flags);
                break;

            default:
                Screens.e(owner, composer, flags);
                break;
        }
        return E_2.a;
    }
}
