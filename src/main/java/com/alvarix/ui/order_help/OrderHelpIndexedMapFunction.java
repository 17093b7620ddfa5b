/*
 * Combines two captured values with the runtime argument and passes all three to one of two
 * helpers, chosen by a construction-time index.
 */
package com.alvarix.ui.order_help;

import S0.b0_2;

import com.alvarix.model.OrderHistory;
import com.alvarix.model.ProfileMenuModel;
import com.alvarix.viewmodel.HelpOrderDetailViewmodel;

import e.i_2;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class OrderHelpIndexedMapFunction implements Function1 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public OrderHelpIndexedMapFunction(int caseIndex, Object first, Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }
    @Override
    public final Object invoke(Object p0) {
        // Index 0 expects an OrderHistory, a HelpOrderDetailViewmodel and a ProfileMenuModel
        // argument. Every other index expects an i_2, a b0_2 and a Map argument for
        // onPermissionResult. These casts happen only at call time, so a mismatched caller fails
        // then.
        switch (this.caseIndex) {
            case 0:
                return HelpOrderScreenKt$HelpOrderScreen$1$1$2$1$2$1.invokeIssueCheckLambda((OrderHistory) first, (HelpOrderDetailViewmodel) second, (ProfileMenuModel) p0);
            default:
                return OrderHelpInputKt.onPermissionResult((i_2) first, (b0_2) second, (Map) p0);
        }
    }
}
