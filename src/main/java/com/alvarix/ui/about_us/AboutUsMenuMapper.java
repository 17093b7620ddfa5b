/*
 * Serves as one Function1 for two about-us lambdas: kind 0 applies layer settings, and any other
 * kind passes a ProfileMenuModel to menuLabel, returning the callee's result.
 */
package com.alvarix.ui.about_us;

import com.alvarix.model.ProfileMenuModel;

import kotlin.jvm.functions.Function1;

import graphics.LayerSettings;

public final class AboutUsMenuMapper implements Function1 {
    public final int kind;

    public AboutUsMenuMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AboutUsScreenKt$AboutUsScreen$1.applyLayer((LayerSettings) obj);
            default:
                return AboutUsScreenKt$AboutUsScreen$1$2$2.menuLabel((ProfileMenuModel) obj);
        }
    }
}
