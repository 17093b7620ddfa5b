/*
 * Dispatches a no-argument invoke to one of two screen lambdas chosen by actionId. Both lambdas
 * get firstState and then secondState. actionId 0 reaches enableCurrentLocation$lambda$6, and any
 * other value reaches onGpsEnabled$lambda$7.
 */
package com.alvarix.ui.my_addresses;

import S0.b0_2;

public final class MyAddressesAction implements Qd.a_2 {
    public final int actionId;
    public final b0_2 firstState;
    public final b0_2 secondState;

    public MyAddressesAction(b0_2 mutableState, b0_2 mutableState2, int i8) {
        this.actionId = i8;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Object invoke() {
        Object onGpsEnabled$lambda$6;
        Object onGpsEnabled$lambda$7;
        // Only 0 is matched explicitly, so an id such as 1 or -1 takes the default branch.
        switch (this.actionId) {
            case 0:
                onGpsEnabled$lambda$6 = MyAddressesScreenKt$MyAddressesScreen$5$6$2.enableCurrentLocation$lambda$6(this.firstState, this.secondState);
                return onGpsEnabled$lambda$6;
            default:
                onGpsEnabled$lambda$7 = MyAddressesScreenKt.onGpsEnabled$lambda$7(this.firstState, this.secondState);
                return onGpsEnabled$lambda$7;
        }
    }
}
