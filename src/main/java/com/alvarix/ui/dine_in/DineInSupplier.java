/*
 * Zero-argument callback on a saved r_2. Kind 0 handles the dine-in page's navigation deep link;
 * any other kind runs the reservation-confirmed done action.
 */
package com.alvarix.ui.dine_in;

import i3.r_2;

import Qd.Function0;

public final class DineInSupplier implements Function0{
    // Selects which lambda body this instance runs.
    public final int kind;
    public final r_2 navController;

    public DineInSupplier(r_2 navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 is the deep-link path; every other value falls to onDoneClick.
        switch (this.kind) {
            case 0: {
                return DineInPageKt$DineInPage$2.invoke$handleNavDeepLink(this.navController);
            }
        }
        return ReservationConfirmedPageKt$ReservationConfirmPage$1.onDoneClick(this.navController);
    }
}
