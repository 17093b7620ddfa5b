/*
 * Binds a view model to a no-argument action: variant 0 runs runCreateOrder on it and any other
 * variant runs runCancelOrder, returning the called method's result.
 */
package com.alvarix.ui.dinein_menu;

public final class DineInMenuViewModelAction implements Qd.a_2 {
    // Selects which lambda body invoke() runs.
    public final int variant;
    public final DineInMenuViewModel viewModel;

    public DineInMenuViewModelAction(DineInMenuViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return DineInMenuViewModel$createOrder$1.runCreateOrder(this.viewModel);
            default:
                return DineInMenuViewModel.runCancelOrder(this.viewModel);
        }
    }
}
