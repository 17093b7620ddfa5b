/*
 * Holds a case index and two untyped values. On each no-argument call it casts the values to the
 * types the chosen helper needs and returns that helper's result. The caller must pair the index
 * with matching value types, because a mismatch only shows up as a ClassCastException when invoke
 * runs, not at construction.
 */
package com.alvarix.ui.order_help;

import Qd.a_2;
import Qd.d_2;

import com.alvarix.model.FileModel;
import com.alvarix.model.OrderHistory;
import com.alvarix.model.ProfileMenuModel;

import i3.r_2;

import kotlin.jvm.functions.Function1;

public final class OrderHelpIndexedDeferredAction implements a_2 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public OrderHelpIndexedDeferredAction(int caseIndex, Object first, Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }
    @Override
    public final Object invoke() {
        // Example: index 1 with a d_2 and an OrderHistory calls invokeOnItemClick. Any index other
        // than 0, 1 or 2 treats first as a Function1 and second as a FileModel.
        switch (this.caseIndex) {
            case 0:
                return HelpOrderPreviewKt$HelpOrderPreview$1$1$2$1$2.navigateToHelpOrder((r_2) first, (OrderHistory) second);
            case 1:
                return HelpWithOrderListScreenKt$PreviousList$1.invokeOnItemClick((d_2) first, (OrderHistory) second);
            case 2:
                return HelpOrderScreenKt.invokeIssueSelectionLambda((Function1) first, (ProfileMenuModel) second);
            default:
                return OrderHelpInputKt.onMediaItemClick((Function1) first, (FileModel) second);
        }
    }
}
