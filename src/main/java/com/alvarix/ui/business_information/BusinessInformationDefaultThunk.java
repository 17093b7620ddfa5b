/*
 * Stateless no-argument action that returns whatever BusinessInformationScreenKt.getFixedValue
 * returns.
 */
package com.alvarix.ui.business_information;

import Qd.a_2;

public final class BusinessInformationDefaultThunk implements a_2 {
    @Override
    public final Object invoke() {
        return BusinessInformationScreenKt.getFixedValue();
    }
}
