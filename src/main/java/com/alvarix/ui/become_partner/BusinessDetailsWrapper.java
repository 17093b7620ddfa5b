/*
 * Holds a selector and one a_2 value and, when invoked, hands that value to one of two
 * BusinessDetailsScreenKt click handlers: 0 goes to the read-only text field click and any other
 * value to the delivery option click.
 */
package com.alvarix.ui.become_partner;

import Qd.a_2;

public final class BusinessDetailsWrapper implements a_2 {
    public final int switchConfig;
    public final a_2 deviceId;

    public BusinessDetailsWrapper(int recurse, a_2 binHelper) {
        this.switchConfig = recurse;
        this.deviceId = binHelper;
    }

    @Override
    public final Object invoke() {
        switch (this.switchConfig) {
            case 0:
                a_2 stepsLabel = this.deviceId;
                return BusinessDetailsScreenKt.invokeCustomReadOnlyTextFieldClick(stepsLabel);
            default:
                a_2 entryData = this.deviceId;
                return BusinessDetailsScreenKt.invokeDeliveryOptionClick(entryData);
        }
    }
}
