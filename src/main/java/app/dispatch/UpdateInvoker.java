/*
 * Replays u_2.b with a stored int and long. invoke sets bit 0 of flags, passes it through
 * S0.t_2.R, calls u_2.b with the composer and returns E_2.a. Both switch cases make the same call,
 * so kind does not change the result.
 */
package app.dispatch;

import Cd.E_2;

// Restart lambda that re-invokes u_2.b with the captured arguments.
public final class UpdateInvoker implements Qd.d_2 {

    public final int kind;
    public final int argument;
    public final long value;
    public final int flags;

    /**
     * The parameter order (argument, flags, kind, value) differs from the field order, so callers
     * must match positions to this signature.
     */
    public UpdateInvoker(int argument, int flags, int kind, long value) {
        this.kind = kind;
        this.argument = argument;
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedSlot) {
        switch (kind) {
            case 0: {
                int arg1 = S0.t_2.R(flags | 1);
                u_2.b(argument, value, (S0.n_2) composer, arg1);
                break;
            }
            default: {
                int arg1 = S0.t_2.R(flags | 1);
                u_2.b(argument, value, (S0.n_2) composer, arg1);
                break;
            }
        }
        return E_2.a;
    }
}
