/*
 * Defers one of two partner-flow actions until invoke is called: selector 0 saves and opens a
 * summary from a File, and any other value submits a selection using an Android Context. The two
 * untyped fields change type with the selector, so the constructor's first and fourth arguments
 * must match the case that will run.
 */
package com.alvarix.ui.become_partner;

import S0.b0_2;

import android.content.Context;

import com.alvarix.model.BecomePartner;

import f1.p_2;

import i3.r_2;

import java.io.File;

import Qd.a_2;

public final class LogoOrOrderScreenAction implements a_2 {
    public final int switching_field;
    public final Object getHandle;
    public final BecomePartner mCode;
    public final r_2 localProcess;
    public final Object repora;

    public LogoOrOrderScreenAction(Object nextByte, BecomePartner recursionCounterForTest, r_2 isEnabled, Object executionId, int processingContext) {
        // Taken from the last constructor argument, not the first.
        this.switching_field = processingContext;
        this.getHandle = nextByte;
        this.mCode = recursionCounterForTest;
        this.localProcess = isEnabled;
        this.repora = executionId;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                File mode = (File) this.getHandle;
                b0_2 repeatGroup = (b0_2) this.repora;
                BecomePartner localTransToken = this.mCode;
                r_2 compositionServiceImpl = this.localProcess;
                return LogoAndMenuScreenKt$LogoAndMenuScreen$1$7.saveAndOpenSummary(mode, localTransToken, compositionServiceImpl, repeatGroup);
            default:
                // In the default case getHandle must be a p_2 and repora a Context; passing a File
                // here, as case 0 expects, throws ClassCastException.
                p_2 arrayIndex = (p_2) this.getHandle;
                Context disposition2 = (Context) this.repora;
                BecomePartner fillUntil = this.mCode;
                r_2 sphereExpr = this.localProcess;
                return ReceivedOrderScreenKt$ReceivedOrderScreen$1$2.submitSelection(arrayIndex, fillUntil, sphereExpr, disposition2);
        }
    }
}
