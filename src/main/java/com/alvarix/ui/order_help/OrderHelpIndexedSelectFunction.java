/*
 * Keeps one untyped captured value and an index, and the index decides the type of both the
 * captured value and the argument.
 */
package com.alvarix.ui.order_help;

import com.alvarix.model.state.HelpOrderState;
import com.alvarix.viewmodel.OrderHelpInputViewmodel;

import kotlin.jvm.functions.Function1;

public final class OrderHelpIndexedSelectFunction implements Function1 {
    public final int caseIndex;
    public final Object state;
    public OrderHelpIndexedSelectFunction(int caseIndex, Object state) {
        this.caseIndex = caseIndex;
        this.state = state;
    }
    @Override
    public final Object invoke(Object p0) {
        // Index 0 treats the captured value as a HelpOrderState and the argument as an Integer for
        // orderItemKey. Any other index treats them as an OrderHelpInputViewmodel and a String for
        // onFeedbackChanged.
        switch (this.caseIndex) {
            case 0:
                return HelpWithOrderListScreenKt$HelpWithOrderListScreen$2.orderItemKey((HelpOrderState) state, (Integer) p0);
            default:
                return OrderHelpInputKt$OrderHelpInput$1$2$2$1$2.onFeedbackChanged((OrderHelpInputViewmodel) state, (String) p0);
        }
    }
}
