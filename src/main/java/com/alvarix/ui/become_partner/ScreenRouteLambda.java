/*
 * Lets one class stand in for thirteen screen-level calls that share the signature (t_2,
 * BaseViewModel, i3.r_2, int, int, S0.n_2, int). The constructor stores a modifier, a view model,
 * an i3.r_2 and two ints. invoke(obj, obj2) casts obj to S0.n_2, unboxes obj2, forwards everything
 * to the method kind selects and returns its result. Kinds 0 to 11 each name one screen; any other
 * value runs the splash screen method. The three constructors differ only in parameter order, so a
 * caller can pass its values in whichever order it holds them.
 */
package com.alvarix.ui.become_partner;

import com.alvarix.base.BaseViewModel;
import com.alvarix.ui.chat.ChatToRestaurantScreenKt;
import com.alvarix.ui.credit.CreditScreenKt;
import com.alvarix.ui.explore.ExplorePageKt;
import com.alvarix.ui.faq.FAQScreenKt;
import com.alvarix.ui.feedback.FeedbackSuccessScreenKt;
import com.alvarix.ui.my_favourite.MyFavouriteScreenKt;
import com.alvarix.ui.notification.NotificationListScreenKt;
import com.alvarix.ui.postcode.postcode.PostCodeKt;
import com.alvarix.ui.postcode.postcode_instruction.PostCodeInstructionKt;
import com.alvarix.ui.reward.ReferralHistoryScreenKt;
import com.alvarix.ui.setting.SettingScreenKt;
import com.alvarix.ui.splash.SplashScreenKt;

import h1.t_2;

public final class ScreenRouteLambda implements Qd.d_2 {
    // Selects which screen invoke() restarts.
    public final int kind;
    public final t_2 modifier;
    /**
     * Every target receives viewModel second and navController third, whatever order the
     * constructor received them in.
     */
    public final BaseViewModel viewModel;
    public final i3.r_2 navController;
    /**
     * changed and changed1 go through untouched as the fourth and fifth arguments of every target.
     * This class never reads them itself.
     */
    public final int changed;
    public final int changed1;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // For example, kind 4 with a S0.n_2 obj and Integer 0 calls
        // FAQScreenKt.FAQScreenWithChangedFlags(modifier, viewModel, navController, changed,
        // changed1, obj, 0). Kinds 12, 13 and -1 all reach recomposeSplashScreen.
        switch (this.kind) {
            case 0:
                return CheckForLookUpScreenKt.restartCheckForLookUpScreen(this.modifier, this.viewModel, this.navController, this.changed, this.changed1, (S0.n_2) obj, ((Integer) obj2).intValue());
            case 1:
                return ChatToRestaurantScreenKt.invokeChatToRestaurantScreen(this.modifier, this.viewModel, this.navController, this.changed, this.changed1, (S0.n_2) obj, ((Integer) obj2).intValue());
            case 2:
                return CreditScreenKt.redrawCreditScreen(this.modifier, this.viewModel, this.navController, this.changed, this.changed1, (S0.n_2) obj, ((Integer) obj2).intValue());
            case 3:
                return ExplorePageKt.restartExplorePage(this.modifier, this.viewModel, this.navController, this.changed, this.changed1, (S0.n_2) obj, ((Integer) obj2).intValue());
            case 4:
                return FAQScreenKt.FAQScreenWithChangedFlags(this.modifier, this.viewModel, this.navController, this.changed, this.changed1, (S0.n_2) obj, ((Integer) obj2).intValue());
            case 5:
                return FeedbackSuccessScreenKt.restartFeedbackSuccessScreen(this.modifier, this.viewModel, this.navController, this.changed, this.changed1, (S0.n_2) obj, ((Integer) obj2).intValue());
            case 6:
                return MyFavouriteScreenKt.recomposeMyFavouriteScreen(this.modifier, this.viewModel, this.navController, this.changed, this.changed1, (S0.n_2) obj, ((Integer) obj2).intValue());
            case 7:
                return NotificationListScreenKt.restartNotificationListScreen(this.modifier, this.viewModel, this.navController, this.changed, this.changed1, (S0.n_2) obj, ((Integer) obj2).intValue());
            case 8:
                return PostCodeKt.PostCodeComposable(this.modifier, this.viewModel, this.navController, this.changed, this.changed1, (S0.n_2) obj, ((Integer) obj2).intValue());
            case 9:
                return PostCodeInstructionKt.showPostCodeInstruction(this.modifier, this.viewModel, this.navController, this.changed, this.changed1, (S0.n_2) obj, ((Integer) obj2).intValue());
            case 10:
                return ReferralHistoryScreenKt.ReferralHistoryScreenComposable(this.modifier, this.viewModel, this.navController, this.changed, this.changed1, (S0.n_2) obj, ((Integer) obj2).intValue());
            case 11:
                return SettingScreenKt.invokeSettingScreen(this.modifier, this.viewModel, this.navController, this.changed, this.changed1, (S0.n_2) obj, ((Integer) obj2).intValue());
            default:
                return SplashScreenKt.recomposeSplashScreen(this.modifier, this.viewModel, this.navController, this.changed, this.changed1, (S0.n_2) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Order is (modifier, navController, viewModel). It is the only constructor whose second
     * parameter is an i3.r_2, which is how overload resolution tells it from the next one.
     */
    public ScreenRouteLambda(t_2 modifier, i3.r_2 navController, BaseViewModel baseViewModel, int i, int i2, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.navController = navController;
        this.viewModel = baseViewModel;
        this.changed = i;
        this.changed1 = i2;
    }

    /**
     * Order is (modifier, viewModel, navController), the same order invoke() passes them in.
     */
    public ScreenRouteLambda(t_2 modifier, BaseViewModel baseViewModel, i3.r_2 navController, int i, int i2, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.viewModel = baseViewModel;
        this.navController = navController;
        this.changed = i;
        this.changed1 = i2;
    }

    /**
     * Order is (navController, modifier, viewModel). Like the others, it takes kind last and
     * stores every field unchecked.
     */
    public ScreenRouteLambda(i3.r_2 navController, t_2 modifier, BaseViewModel baseViewModel, int i, int i2, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.modifier = modifier;
        this.viewModel = baseViewModel;
        this.changed = i;
        this.changed1 = i2;
    }
}
