/*
 * Defers one of four partner-flow actions chosen by a selector, keeping their two arguments in
 * untyped fields that each case casts to the types its target needs. The general constructor takes
 * the selector first, and the second constructor sets it to 1 for submitting a count. Selector 0
 * edits the logo, 1 submits a count, 2 selects an offer, and any other value navigates to the
 * agreement.
 */
package com.alvarix.ui.become_partner;

import S0.a0_2;
import S0.b0_2;

import com.alvarix.model.BecomePartner;
import com.alvarix.model.ReceivedOrderModel;

import i3.r_2;

import kotlin.jvm.functions.Function1;

import Qd.a_2;

public final class PartnerScreenAction implements a_2 {
    public final Object authoritySpecific;
    public final int getOrCreateSyntheticAccessor;
    public final Object mEvent;

    public PartnerScreenAction(int createUseCase, Object presenterSelector, Object descriptorPos) {
        this.getOrCreateSyntheticAccessor = createUseCase;
        this.authoritySpecific = presenterSelector;
        this.mEvent = descriptorPos;
    }

    /**
     * Places the Function1 in mEvent and the a0_2 in authoritySpecific, matching the casts in case
     * 1, which passes them to submitCount in reverse order.
     */
    public PartnerScreenAction(Function1 nonConstantVale, a0_2 serverId2) {
        this.getOrCreateSyntheticAccessor = 1;
        this.mEvent = nonConstantVale;
        this.authoritySpecific = serverId2;
    }

    @Override
    public final Object invoke() {
        switch (this.getOrCreateSyntheticAccessor) {
            case 0:
                Object queryHelper = this.authoritySpecific;
                b0_2 threatLevel = (b0_2) this.mEvent;
                return LogoAndMenuScreenKt$LogoAndMenuScreen$1$8$1$1$1.editLogoClick((a0_2) queryHelper, threatLevel);
            case 1:
                a0_2 caretOffsetPow2 = (a0_2) this.authoritySpecific;
                Function1 localResult2 = (Function1) this.mEvent;
                return NumberLocationKt$NumberLocation$1.submitCount(localResult2, caretOffsetPow2);
            case 2:
                Function1 dataRow = (Function1) this.authoritySpecific;
                ReceivedOrderModel running = (ReceivedOrderModel) this.mEvent;
                return ReceivedOrderScreenKt$OrderReceivedOffer$2.selectOffer(dataRow, running);
            // When the general constructor is used, authoritySpecific must be a BecomePartner and
            // mEvent an r_2, or the casts throw ClassCastException.
            default:
                BecomePartner serializeServerConfig = (BecomePartner) this.authoritySpecific;
                r_2 metadataHolder3 = (r_2) this.mEvent;
                return SummaryScreenKt$SummaryScreen$1$2.navigateToAgreement(serializeServerConfig, metadataHolder3);
        }
    }
}
