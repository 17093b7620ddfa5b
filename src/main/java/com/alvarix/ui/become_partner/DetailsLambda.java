/*
 * Captures a BecomePartner, an i3.r_2 and five b0_2 values so that a no-argument invoke() can hand
 * all seven, in a fixed order, to one of two static methods. Kind 0 calls saveAndContinue and any
 * other kind calls onNextClicked.
 */
package com.alvarix.ui.become_partner;

import S0.b0_2;

import com.alvarix.model.BecomePartner;

public final class DetailsLambda implements Qd.a_2 {
    // Selects which details screen action invoke() forwards to.
    public final int kind;
    public final BecomePartner partner;
    public final i3.r_2 navController;
    /**
     * The five b0_2 fields are passed by position. The constructor's argument order alone decides
     * which value each target parameter receives, whatever the field names suggest.
     */
    public final b0_2 nameState;
    public final b0_2 emailState;
    public final b0_2 phoneState;
    public final b0_2 addressState;
    public final b0_2 logoState;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BusinessDetailsScreenKt$BusinessDetailsScreen$1$2.saveAndContinue(this.partner, this.navController, this.nameState, this.emailState, this.phoneState, this.addressState, this.logoState);
            default:
                return PersonalDetailScreenKt$PersonalDetailScreen$1$2.onNextClicked(this.partner, this.navController, this.nameState, this.emailState, this.phoneState, this.addressState, this.logoState);
        }
    }

    /**
     * Sets every field once and holds no other state, so repeated invoke() calls reuse the same
     * seven values.
     */
    public DetailsLambda(BecomePartner becomePartner, i3.r_2 navController, b0_2 mutableState, b0_2 mutableState2, b0_2 mutableState3, b0_2 mutableState4, b0_2 mutableState5, int kind) {
        this.kind = kind;
        this.partner = becomePartner;
        this.navController = navController;
        this.nameState = mutableState;
        this.emailState = mutableState2;
        this.phoneState = mutableState3;
        this.addressState = mutableState4;
        this.logoState = mutableState5;
    }
}
