/*
 * One-argument callback with no state besides kind, used for a graphics layer and navigation
 * options. Kind 0 passes a GraphicsLayerScope to disableGraphicsClip, kinds 1 and 3 configure a
 * PopUpToBuilder, and kind 2 or any kind of 4 and above configures a NavOptionsBuilder.
 */
package com.alvarix.ui.create_account;

import navigation.NavOptionsBuilder;
import navigation.PopUpToBuilder;

import kotlin.jvm.functions.Function1;

import graphics.GraphicsLayerScope;

public final class CreateAccountMapper implements Function1 {
    public final int kind;

    public CreateAccountMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                return CreateAccountKt$CreateAccount$1.disableGraphicsClip((GraphicsLayerScope) argument);
            case 1:
                return CreateAccountKt$CreateAccount$1.setPopUpToInclusive((PopUpToBuilder) argument);
            case 2:
                return CreateAccountKt$CreateAccount$1.navigateToSignUp((NavOptionsBuilder) argument);
            case 3:
                return CreateAccountKt.configurePopUpTo((PopUpToBuilder) argument);
            default:
                return CreateAccountKt.navigateToSignup((NavOptionsBuilder) argument);
        }
    }
}
