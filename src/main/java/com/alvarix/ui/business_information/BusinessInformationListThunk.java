/*
 * Defers reading a float from a captured list until the thunk is invoked, then passes the stored
 * index and list to floatAt.
 */
package com.alvarix.ui.business_information;

import Qd.a_2;

import java.util.List;

public final class BusinessInformationListThunk implements a_2 {
    public final List items;
    public final int index;

    public BusinessInformationListThunk(List list, int i) {
        this.items = list;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        List list = this.items;
        // floatAt takes the index before the list, the reverse of the constructor's parameter
        // order.
        return BusinessInformationScreenKt$BusinessInformationScreen$3$1.floatAt(this.index, list);
    }
}
