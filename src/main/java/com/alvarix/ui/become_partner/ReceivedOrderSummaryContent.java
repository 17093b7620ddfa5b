/*
 * Stores five screen arguments and a selector, and when invoked with two values forwards them to
 * the received order screen for selector 0 or to the summary screen for any other value. Both
 * targets take the same order: the t_2, the r_2, the BecomePartner, the two ints, then the
 * converted invoke arguments.
 */
package com.alvarix.ui.become_partner;

import com.alvarix.model.BecomePartner;

import h1.t_2;

import i3.r_2;

import Qd.d_2;

import S0.n_2;

public final class ReceivedOrderSummaryContent implements d_2 {
    public final int annotatedString;
    public final int descendGraphTypeParameter;
    public final r_2 getLocaleSchedule;
    public final int gpsSatelliteSignal;
    public final BecomePartner marginEnd;
    public final t_2 selectFromContacts;

    public ReceivedOrderSummaryContent(t_2 onclickJs, r_2 regex, BecomePartner viewPagerState, int sideExpr, int debug, int textValue) {
        // The selector comes from the last constructor argument; sideExpr and debug become the
        // fourth and fifth forwarded values.
        this.annotatedString = textValue;
        this.selectFromContacts = onclickJs;
        this.getLocaleSchedule = regex;
        this.marginEnd = viewPagerState;
        this.descendGraphTypeParameter = sideExpr;
        this.gpsSatelliteSignal = debug;
    }

    @Override
    public final Object invoke(Object input, Object screen) {
        // These casts run before the switch, so a wrong-typed or null argument fails whatever the
        // selector is.
        n_2 spentSeconds = (n_2) input;
        int logMessageReceived = (Integer) screen;
        switch (this.annotatedString) {
            case 0:
                t_2 s = this.selectFromContacts;
                r_2 selection = this.getLocaleSchedule;
                BecomePartner model = this.marginEnd;
                int sourceSet = this.descendGraphTypeParameter;
                int archiveFilter = this.gpsSatelliteSignal;
                return ReceivedOrderScreenKt.recomposeReceivedOrderScreen(s, selection, model, sourceSet, archiveFilter, spentSeconds, logMessageReceived);
            default:
                t_2 s2 = this.selectFromContacts;
                r_2 state2 = this.getLocaleSchedule;
                BecomePartner partialEvent2 = this.marginEnd;
                int lineNumber = this.descendGraphTypeParameter;
                int bandNumber = this.gpsSatelliteSignal;
                return SummaryScreenKt.SummaryScreenEntry(s2, state2, partialEvent2, lineNumber, bandNumber, spentSeconds, logMessageReceived);
        }
    }
}
