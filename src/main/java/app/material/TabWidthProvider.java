/*
 * On each call, returns a d2.f_2 built by W5.h3_2.c from P0.c0_2.d, P0.c0_2.e and the current
 * state.a() value.
 */
package app.material;

public final class TabWidthProvider implements Qd.a_2 {
    public final int kind;
    public final P0.b0_2 state;

    public TabWidthProvider(P0.b0_2 b0, int i) {
        this.kind = i;
        this.state = b0;
    }

    @Override
    public final Object invoke() {
        // Both branches compute the same expression, so kind has no effect on the result.
        switch (this.kind) {
            case 0:
                P0.b0_2 current = this.state;
                return new d2.f_2(W5.h3_2.c(P0.c0_2.d, P0.c0_2.e, current.a()));
            default:
                P0.b0_2 current2 = this.state;
                return new d2.f_2(W5.h3_2.c(P0.c0_2.d, P0.c0_2.e, current2.a()));
        }
    }
}
