/*
 * Implements Qd.d_2's two-argument invoke to call one of six screen entry points: the edit-profile
 * dialog, my addresses, the order history tab, profile, reward and wallet. Each call passes the
 * same seven captured values plus the two call arguments. invoke casts the first argument to
 * S0.n_2 and unboxes the second as an int before forwarding. Four constructors take the seven
 * values in different orders. Three of them fix the variant at 0, 5 and 1, and the fourth takes it
 * as a parameter. Every branch forwards the fields in the same order, so constructor order affects
 * only assignment, not the forwarded call.
 */
package com.alvarix.ui.edit_profile;

public final class ProfileScreenContent implements Qd.d_2 {
    public final int variant;
    public final g0.M0_2 modifier;
    public final g0.q_2 state;
    public final com.alvarix.base.BaseViewModel viewModel;
    public final h1.t_2 host;
    /**
     * revision and changed are forwarded unchanged as the two int parameters of every target, and
     * this class never alters them.
     */
    public final int revision;
    public final int changed;
    public final i3.r_2 navController;

    /**
     * Fixes variant 0 and takes navController third, after the g0.q_2 value. The overloads differ
     * only in the order of parameter types, so swapping two arguments at a call site can select a
     * different constructor and therefore a different screen.
     */
    public ProfileScreenContent(g0.M0_2 screenModifier, g0.q_2 screenState, i3.r_2 navController, com.alvarix.base.BaseViewModel baseViewModel, h1.t_2 modifier, int revision, int changed) {
        this.variant = 0;
        this.modifier = screenModifier;
        this.state = screenState;
        this.navController = navController;
        this.viewModel = baseViewModel;
        this.host = modifier;
        this.revision = revision;
        this.changed = changed;
    }

    /**
     * A null second argument makes unboxing throw NullPointerException, and a non-Integer throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                S0.n_2 composer = (S0.n_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return EditProfileDialogKt.invokeEditProfileDialog(this.modifier, this.state, this.navController, this.viewModel, this.host, this.revision, this.changed, composer, intValue);
            case 1:
                S0.n_2 composer2 = (S0.n_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return com.alvarix.ui.my_addresses.MyAddressesScreenKt.updateMyAddressesScreen(this.modifier, this.state, this.navController, this.viewModel, this.host, this.revision, this.changed, composer2, intValue2);
            case 2:
                S0.n_2 composer3 = (S0.n_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return com.alvarix.ui.order_history.OrderHistoryTabKt.recomposeOrderHistoryTab(this.modifier, this.state, this.navController, this.viewModel, this.host, this.revision, this.changed, composer3, intValue3);
            case 3:
                S0.n_2 composer4 = (S0.n_2) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return com.alvarix.ui.profile.ProfileScreenKt.recomposeProfileScreen(this.modifier, this.state, this.navController, this.viewModel, this.host, this.revision, this.changed, composer4, intValue4);
            case 4:
                S0.n_2 composer5 = (S0.n_2) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return com.alvarix.ui.reward.RewardScreenKt.RewardScreenEntry(this.modifier, this.state, this.navController, this.viewModel, this.host, this.revision, this.changed, composer5, intValue5);
            // Variant 5, and any value outside 0 to 4, calls the wallet screen composable.
            default:
                S0.n_2 composer6 = (S0.n_2) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return com.alvarix.ui.wallet.MyWalletKt.myWalletScreenComposable(this.modifier, this.state, this.navController, this.viewModel, this.host, this.revision, this.changed, composer6, intValue6);
        }
    }

    /**
     * Fixes variant 5. Here h1.t_2 comes second, before the g0.q_2 value, and navController comes
     * after the view model.
     */
    public ProfileScreenContent(g0.M0_2 screenModifier, h1.t_2 modifier, g0.q_2 screenState, com.alvarix.base.BaseViewModel baseViewModel, i3.r_2 navController, int revision, int changed) {
        this.variant = 5;
        this.modifier = screenModifier;
        this.host = modifier;
        this.state = screenState;
        this.viewModel = baseViewModel;
        this.navController = navController;
        this.revision = revision;
        this.changed = changed;
    }

    /**
     * The only constructor that takes the variant explicitly, so variants 2, 3 and 4 can be set
     * only through it. It puts navController before the view model.
     */
    public ProfileScreenContent(g0.M0_2 screenModifier, h1.t_2 modifier, g0.q_2 screenState, i3.r_2 navController, com.alvarix.base.BaseViewModel baseViewModel, int revision, int changed, int variant) {
        this.variant = variant;
        this.modifier = screenModifier;
        this.host = modifier;
        this.state = screenState;
        this.navController = navController;
        this.viewModel = baseViewModel;
        this.revision = revision;
        this.changed = changed;
    }

    /**
     * Fixes variant 1, with navController third and the g0.q_2 value fourth.
     */
    public ProfileScreenContent(g0.M0_2 screenModifier, h1.t_2 modifier, i3.r_2 navController, g0.q_2 screenState, com.alvarix.base.BaseViewModel baseViewModel, int revision, int changed) {
        this.variant = 1;
        this.modifier = screenModifier;
        this.host = modifier;
        this.navController = navController;
        this.state = screenState;
        this.viewModel = baseViewModel;
        this.revision = revision;
        this.changed = changed;
    }
}
