/*
 * Forwards a captured h1.t_2 and a flag value to one of four targets chosen by kind, each one
 * called with the composer.
 */
package app.layout;

public final class DispatchLambda implements Qd.d_2 {
    public final int kind;
    public final h1.t_2 state;
    public final int flags;

    /**
     * Always yields kind 3, so invoke takes the default branch.
     */
    public DispatchLambda(h1.t_2 state, int unused, int flags) {
        this.kind = 3;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int k = this.kind;
        S0.n_2 c = (S0.n_2)composerArg;
        // Kinds 0 to 2 pass the flags with bit 0 set, and any other kind falls to default.
        switch (k) {
            case 0: {
                int updated = S0.t_2.R(this.flags | 1);
                K0.Y_2.f(this.state, c, updated);
                break;
            }
            case 1: {
                int updated = S0.t_2.R(this.flags | 1);
                W5.z_2.a(this.state, c, updated);
                break;
            }
            case 2: {
                int updated = S0.t_2.R(this.flags | 1);
                p0.n_2.a(this.state, c, updated);
                break;
            }
            default: {
                // Here S0.t_2.R gets only 1, and the stored flags travel unchanged as the last
                // argument to y0.b_2.b.
                int updated = S0.t_2.R(1);
                y0.b_2.b(this.state, c, updated, this.flags);
                break;
            }
        }

        return Cd.E_2.a;
    }

    /**
     * Lets the caller pick kind directly.
     */
    public DispatchLambda(h1.t_2 state, int flags, int kind, byte marker) {
        this.kind = kind;
        this.state = state;
        this.flags = flags;
    }
}
