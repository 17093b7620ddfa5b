/*
 * Holds two booleans and a Qd.a_2 block and, when invoked, hands them with the composer to one of
 * two functions chosen by kind, returning E_2.a either way.
 */
package app.compose.lambda;

import Cd.E_2;

import S0.n_2;
import S0.t_2;

import X5.g5_2;
import X5.s0_2;

public final class DualActionLambda implements Qd.d_2 {
    public final Qd.a_2 $block;
    public final boolean $pager;
    public final boolean $pinned;
    public final int kind;

    public DualActionLambda(boolean pinned, boolean pager, Qd.a_2 block, int flags, int kind) {
        this.kind = kind;
        this.$pinned = pinned;
        this.$pager = pager;
        this.$block = block;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        n_2 composer = (n_2) composerArg;
        ((Number) changedArg).intValue();
        // Kind 0 calls s0_2.a with R(7); every other kind calls g5_2.d with R(1). Both receive the
        // booleans and block in the same order.
        switch (kind) {
            case 0:
                s0_2.a(this.$pinned, this.$pager, this.$block, composer, t_2.R(7));
                break;
            default:
                g5_2.d(this.$pinned, this.$pager, this.$block, composer, t_2.R(1));
                break;
        }
        return E_2.a;
    }
}
