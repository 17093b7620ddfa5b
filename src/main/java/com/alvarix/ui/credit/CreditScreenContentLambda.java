/*
 * Holds a view model, a Function1 callback and an int, then hands them to one of five composable
 * functions, chosen by variant, when invoked with two arguments. The targets span the credit,
 * address, basket, settings and wallet screens. The two invoke arguments are cast to n_2 and
 * Integer, so callers must pass those types or the call throws ClassCastException.
 */
package com.alvarix.ui.credit;

import S0.n_2;

import com.alvarix.base.BaseViewModel;
import com.alvarix.ui.my_addresses.AddAddressDialogKt;
import com.alvarix.ui.online_basket.OnlineOrderBasketKt;
import com.alvarix.ui.setting.SettingScreenKt;
import com.alvarix.ui.wallet.MyWalletKt;

import kotlin.jvm.functions.Function1;

public final class CreditScreenContentLambda implements Qd.d_2 {
    // Selects which composable the call is forwarded to.
    public final int variant;
    public final BaseViewModel viewModel;
    public final Function1 callback;
    public final int changed;

    /**
     * Variant comes last in the constructor but is stored first. Variants 0 to 3 each pick a fixed
     * target, and any other value reaches MyWalletKt.getCardListComposable.
     */
    public CreditScreenContentLambda(BaseViewModel baseViewModel, Function1 callback, int changed, int variant) {
        this.variant = variant;
        this.viewModel = baseViewModel;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.variant) {
            case 0:
                // flags is unboxed with intValue, so a null flags argument throws
                // NullPointerException in every branch.
                return CreditScreenKt.creditScreenContent(this.viewModel, this.callback, this.changed, (n_2) composer, ((Integer) flags).intValue());
            case 1:
                return AddAddressDialogKt.addAddressDialogContent(this.viewModel, this.callback, this.changed, (n_2) composer, ((Integer) flags).intValue());
            case 2:
                return OnlineOrderBasketKt.invokeOnlineBasketContent(this.viewModel, this.callback, this.changed, (n_2) composer, ((Integer) flags).intValue());
            case 3:
                return SettingScreenKt.invokeDeleteUserAccount(this.viewModel, this.callback, this.changed, (n_2) composer, ((Integer) flags).intValue());
            default:
                return MyWalletKt.getCardListComposable(this.viewModel, this.callback, this.changed, (n_2) composer, ((Integer) flags).intValue());
        }
    }
}
