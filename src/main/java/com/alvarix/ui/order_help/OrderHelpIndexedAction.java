/*
 * Picks one of ten static helpers by a case index fixed at construction, and runs it with the
 * captured r_2 target when the no-argument invoke is called. A single class serves the help
 * preview, help screen, help list and help input code, so only the index decides which helper
 * runs.
 */
package com.alvarix.ui.order_help;

import Qd.a_2;

import i3.r_2;

public final class OrderHelpIndexedAction implements a_2 {
    public final int caseIndex;
    public final r_2 target;
    /**
     * In this constructor the target comes before the index, so callers must not swap the two.
     */
    public OrderHelpIndexedAction(r_2 target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }
    @Override
    public final Object invoke() {
        // Indexes 0 to 8 each map to their own helper. Every other value, including 9 and
        // negatives, falls to the default, so an out-of-range index quietly runs
        // OrderHelpInputKt$OrderHelpInput$1.popBackIfResumed.
        switch (this.caseIndex) {
            case 0:
                return HelpOrderPreviewKt$HelpOrderPreview$1.popBack(target);
            case 1:
                return HelpOrderPreviewKt$HelpOrderPreview$1.popBackIfResumed(target);
            case 2:
                return HelpOrderPreviewKt$HelpOrderPreview$1.checkResumed(target);
            case 3:
                return HelpOrderPreviewKt$HelpOrderPreview$1$1$2$1$3.popBackIfResumed(target);
            case 4:
                return HelpOrderPreviewKt$HelpOrderPreview$1$1$2$1$4.popBackIfResumed(target);
            case 5:
                return HelpOrderScreenKt$HelpOrderScreen$1.invokeNavigateBackLambda(target);
            case 6:
                return HelpOrderScreenKt$HelpOrderScreen$1.invokeNavigateBackIfResumeLambda(target);
            case 7:
                return HelpWithOrderListScreenKt$HelpWithOrderListScreen$2.navigateBack(target);
            case 8:
                return OrderHelpInputKt$OrderHelpInput$1.popBackStack(target);
            default:
                return OrderHelpInputKt$OrderHelpInput$1.popBackIfResumed(target);
        }
    }
}
