/*
 * Defers reading a pull-refresh state value until it is invoked, so each call recomputes the value
 * from the state.
 */
package com.alvarix.pull_refresh;

import functions.Function0;

// Supplies one of two float values of a PullRefreshState, chosen by kind.
public final class PullRefreshValueSupplier implements Function0 {
    public final int kind;
    public final PullRefreshState state;

    public PullRefreshValueSupplier(PullRefreshState pullRefreshState, int kind) {
        this.kind = kind;
        this.state = pullRefreshState;
    }

    @Override
    public final Object invoke() {
        // Kind 0 yields the indicator offset; every other kind, negative ones included, yields the
        // adjusted distance, boxed as a Float.
        switch (this.kind) {
            case 0:
                return Float.valueOf(PullRefreshIndicatorKt.computeIndicatorOffset(this.state));
            default:
                return Float.valueOf(PullRefreshState.computeAdjustedDistance(this.state));
        }
    }
}
