/*
 * Captures a Context, an i_2, an a0_2 and a b0_2, and on invoke forwards all four in that order to
 * one of two image-picking handlers of the logo and menu screen. The selector is the last
 * constructor argument: 0 calls pickImageClick and any other value calls
 * createPickImageClickAction.
 */
package com.alvarix.ui.become_partner;

import S0.a0_2;
import S0.b0_2;

import android.content.Context;

import e.i_2;

import Qd.a_2;

public final class MenuScreenAction implements a_2 {
    public final int annotatedString;
    public final Context lastChecked;
    public final i_2 scopeProvider;
    public final a0_2 traceKind;
    public final b0_2 weeks;

    public MenuScreenAction(Context source, i_2 sectionIndex, a0_2 quickClick, b0_2 propertyLifeCycle, int annotatedText) {
        this.annotatedString = annotatedText;
        this.lastChecked = source;
        this.scopeProvider = sectionIndex;
        this.traceKind = quickClick;
        this.weeks = propertyLifeCycle;
    }

    @Override
    public final Object invoke() {
        // Both branches pass the same four fields unchanged, so only the called handler depends on
        // the selector.
        switch (this.annotatedString) {
            case 0:
                Context source = this.lastChecked;
                i_2 sectionIndex = this.scopeProvider;
                a0_2 quickClick = this.traceKind;
                b0_2 propertyLifeCycle = this.weeks;
                return LogoAndMenuScreenKt$LogoAndMenuScreen$1$8$1$1$1.pickImageClick(source, sectionIndex, quickClick, propertyLifeCycle);
            default:
                Context source2 = this.lastChecked;
                i_2 session2 = this.scopeProvider;
                a0_2 arrayIndex = this.traceKind;
                b0_2 propertyTimePickerDialog = this.weeks;
                return LogoAndMenuScreenKt$LogoAndMenuScreen$1$8$1$1$2.createPickImageClickAction(source2, session2, arrayIndex, propertyTimePickerDialog);
        }
    }
}
