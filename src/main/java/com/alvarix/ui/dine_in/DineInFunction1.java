/*
 * Stateless one-argument callback that applies one screen's configureNavOptions or
 * configurePopUpTo to its argument. kind picks both the screen (confirm, scan sheet, select-table
 * sheet or reservation-confirmed page) and which of the two builders runs.
 */
package com.alvarix.ui.dine_in;

import i3.K_2;
import i3.X_2;

import kotlin.jvm.functions.Function1;

public final class DineInFunction1 implements Function1{
    // Selects which lambda body this instance runs.
    public final int kind;

    public DineInFunction1(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument type follows kind: kinds 1, 2, 4 and 6 cast it to K_2, while kinds 0, 3 and
        // 5 cast it to X_2. Any other kind, e.g. 7 or 99, falls through to the
        // reservation-confirmed popUpTo and also needs an X_2.
        switch (this.kind) {
            case 0: {
                return DienInConfirmScreenKt$DienInConfirmScreen$1$1.configurePopUpTo((X_2)object);
            }
            case 1: {
                return DienInConfirmScreenKt$DienInConfirmScreen$1$1.configureNavOptions((K_2)object);
            }
            case 2: {
                return DineinScanBottomsheetKt$DineInScanBottomSheet$1$1$1.configureNavOptions((K_2)object);
            }
            case 3: {
                return DineinScanBottomsheetKt$DineInScanBottomSheet$1$1$1.configurePopUpTo((X_2)object);
            }
            case 4: {
                return DineinSelectTableBottomsheetKt$DineInSelectTableBottomSheet$2$1.configureNavOptions((K_2)object);
            }
            case 5: {
                return DineinSelectTableBottomsheetKt$DineInSelectTableBottomSheet$2$1.configurePopUpTo((X_2)object);
            }
            case 6: {
                return ReservationConfirmedPageKt$ReservationConfirmPage$1.configureNavOptions((K_2)object);
            }
        }
        return ReservationConfirmedPageKt$ReservationConfirmPage$1.configurePopUpTo((X_2)object);
    }
}
