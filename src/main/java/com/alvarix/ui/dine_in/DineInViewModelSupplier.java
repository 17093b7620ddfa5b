/*
 * Zero-argument callback that runs a dine-in view model action, chosen by kind. It closes the
 * restaurant or scan sheet, or lowers or raises the guest count on the select-table sheet.
 */
package com.alvarix.ui.dine_in;

import Qd.Function0;

public final class DineInViewModelSupplier implements Function0{
    // Selects which lambda body this instance runs.
    public final int kind;
    public final DienInViewModel viewModel;

    public DineInViewModelSupplier(DienInViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 close the restaurant and scan sheets, and 2 decreases the guest count. Any
        // other value, e.g. 3 or 10, increases it, so an unexpected kind adds a guest rather than
        // failing.
        switch (this.kind) {
            case 0: {
                return DineinRestaurantBottomsheetKt$DineInRestaurantBottomSheet$3$1.onCloseClick(this.viewModel);
            }
            case 1: {
                return DineinScanBottomsheetKt$DineInScanBottomSheet$2.onCloseClick(this.viewModel);
            }
            case 2: {
                return DineinSelectTableBottomsheetKt$DineInSelectTableBottomSheet$2$1.decreaseGuest(this.viewModel);
            }
        }
        return DineinSelectTableBottomsheetKt$DineInSelectTableBottomSheet$2$1.increaseGuest(this.viewModel);
    }
}
