/*
 * Wraps three no-argument actions from the all-cuisines screen in one class, with lambdaId, set at
 * construction, choosing which one invoke() runs. Ids 0 and 1 run a dismiss action held as an a_2,
 * and any other id clears search text held in a b0_2.
 */
package com.alvarix.ui.all_cuisines;

import Qd.a_2;

import S0.b0_2;

public final class AllCuisinesSupplier implements a_2 {
    // Selects which lambda body invoke() runs.
    public final int lambdaId;

    /**
     * invoke() casts this without a check, so its runtime type must match the branch that lambdaId
     * picks.
     */
    public final Object captured;

    public AllCuisinesSupplier(int i, Object obj) {
        this.lambdaId = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return AllCuisinesKt$AllCuisines$2.runDismissAction((a_2) this.captured);
            case 1:
                return AllCuisinesKt$AllCuisines$2$2.runDismissAction((a_2) this.captured);
            default:
                return AllCuisinesKt$AllCuisines$2$2$1$2$4.clearSearchText((b0_2) this.captured);
        }
    }
}
