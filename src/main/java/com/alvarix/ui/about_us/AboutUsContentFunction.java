/*
 * Lets one Function2 class stand in for seven screen recompose callbacks and picks the target by
 * kind when invoked. Each instance captures a modifier, a navigator and two flag words once. On
 * invoke, the composer and the change flags arrive as arguments and are passed on together with
 * the captured values. The result of the chosen screen function is returned unchanged.
 */
package com.alvarix.ui.about_us;

import functions.Function2;

import runtime.Composer;

import com.alvarix.ui.app_tutorial.AppTutorialKt;
import com.alvarix.ui.become_partner.BecomePartnerScreenKt;
import com.alvarix.ui.become_partner.SuccessPartnerScreenKt;
import com.alvarix.ui.help.HelpScreenKt;
import com.alvarix.ui.no_internet.NoInternetScreenKt;
import com.alvarix.ui.onboard.OnboardingScreenKt;

import ui.Modifier;

import navigation.AppNavigator;

// Recomposes the screen selected by kind with the captured arguments.
public final class AboutUsContentFunction implements Function2 {
    /**
     * Set at construction. Values 0 to 5 pick about-us, tutorial, become-partner, partner success,
     * help and no-internet; any other value picks onboarding.
     */
    public final int kind;
    public final Modifier modifier;
    public final AppNavigator navController;
    /**
     * Both flag words are forwarded untouched to the screen function; this class never reads or
     * alters their bits.
     */
    public final int flags;
    public final int extraFlags;

    public AboutUsContentFunction(Modifier modifier, AppNavigator navController, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.navController = navController;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // obj must be a Composer and obj2 a non-null Integer; unboxing a null obj2 throws
                // NullPointerException.
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return AboutUsScreenKt.invokeAboutUsScreen(this.modifier, this.navController, this.flags, this.extraFlags, composer, changed);
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return AppTutorialKt.invokeAppTutorial(this.modifier, this.navController, this.flags, this.extraFlags, composer, changed);
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return BecomePartnerScreenKt.recomposeBecomePartnerScreen(this.modifier, this.navController, this.flags, this.extraFlags, composer, changed);
            }
            case 3: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return SuccessPartnerScreenKt.updateSuccessPartnerScreen(this.modifier, this.navController, this.flags, this.extraFlags, composer, changed);
            }
            case 4: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return HelpScreenKt.recomposeHelpScreen(this.modifier, this.navController, this.flags, this.extraFlags, composer, changed);
            }
            case 5: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return NoInternetScreenKt.recomposeNoInternetScreen(this.modifier, this.navController, this.flags, this.extraFlags, composer, changed);
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return OnboardingScreenKt.onboardingScreenLambda(this.modifier, this.navController, this.flags, this.extraFlags, composer, changed);
            }
        }
    }

    /**
     * Takes the navigator first and the modifier second but fills the same fields as the other
     * constructor, so both argument orders give identical instances for the same kind.
     */
    public AboutUsContentFunction(AppNavigator navController, Modifier modifier, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
}
