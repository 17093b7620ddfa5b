/*
 * Defers one of four partner-flow actions, each taking three stored values; output, active and
 * reporter are untyped and cast in each case. The four-argument constructor takes the selector
 * last, and the three-argument one sets it to 1 for the check-for-look-up next step. Selector 0
 * advances the pager, 1 navigates to the next step, 2 confirms the agreement dialog, and any other
 * value submits the partner application.
 */
package com.alvarix.ui.become_partner;

import S0.b0_2;

import android.content.Context;

import ce.y_2;

import com.alvarix.base.BaseViewModel;
import com.alvarix.model.BecomePartner;

import i3.r_2;

import u0.z_2;

import Qd.a_2;

public final class PartnerViewAction implements a_2 {
    public final Object active;
    public final int getOrCreateSyntheticAccessor;
    public final Object output;
    public final Object reporter;

    public PartnerViewAction(Object imageId, Object font, Object technicalDate, int value) {
        this.getOrCreateSyntheticAccessor = value;
        this.output = imageId;
        this.active = font;
        this.reporter = technicalDate;
    }

    /**
     * Stores operation in reporter, updateFn in output and ctx in active, matching the casts in
     * case 1.
     */
    public PartnerViewAction(r_2 operation, BecomePartner updateFn, b0_2 ctx) {
        this.getOrCreateSyntheticAccessor = 1;
        this.reporter = operation;
        this.output = updateFn;
        this.active = ctx;
    }

    @Override
    public final Object invoke() {
        switch (this.getOrCreateSyntheticAccessor) {
            case 0:
                y_2 scope = (y_2) this.output;
                z_2 pagerState = (z_2) this.active;
                r_2 dlAdapter = (r_2) this.reporter;
                // Here and in cases 2 and 3 the call order is output, active, reporter, but case 1
                // passes reporter, output, active.
                return BecomePartnerScreenKt$BecomePartnerScreen$1$1.advancePager(scope, pagerState, dlAdapter);
            case 1:
                r_2 localProcess = (r_2) this.reporter;
                BecomePartner errorSourceKey = (BecomePartner) this.output;
                b0_2 values2 = (b0_2) this.active;
                return CheckForLookUpScreenKt$CheckForLookUpScreen$1$4.navigateNext(localProcess, errorSourceKey, values2);
            case 2:
                Context lastChecked = (Context) this.output;
                b0_2 isCustomDialog = (b0_2) this.active;
                b0_2 metadataLength = (b0_2) this.reporter;
                return RestaurantAgreementScreenKt$RestaurantAgreementScreen$3$2.onConfirmClick(lastChecked, isCustomDialog, metadataLength);
            default:
                BecomePartner wrapper = (BecomePartner) this.output;
                BaseViewModel jsClass = (BaseViewModel) this.active;
                b0_2 gradeEventBase = (b0_2) this.reporter;
                return RestaurantAgreementScreenKt$RestaurantAgreementScreen$3$3.submitBecomePartner(wrapper, jsClass, gradeEventBase);
        }
    }
}
