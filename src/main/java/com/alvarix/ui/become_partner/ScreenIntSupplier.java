/*
 * Holds a p_2 and a selector, and on invoke returns partnerCount from the become partner screen
 * for selector 0, or pageCount from the received order screen for any other value.
 */
package com.alvarix.ui.become_partner;

import Qd.a_2;

import f1.p_2;

public final class ScreenIntSupplier implements a_2 {
    public final int counts;
    public final p_2 width;

    public ScreenIntSupplier(p_2 screen2, int lineNumber) {
        this.counts = lineNumber;
        this.width = screen2;
    }

    @Override
    public final Object invoke() {
        switch (this.counts) {
            case 0:
                p_2 screen = this.width;
                return BecomePartnerScreenKt.partnerCount(screen);
            default:
                p_2 screen2 = this.width;
                return ReceivedOrderScreenKt.pageCount(screen2);
        }
    }
}
