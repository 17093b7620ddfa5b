/*
 * Captures a BaseViewModel, a String key, a Function1 and an int, so that one of four functions
 * from different screen files can be called again through invoke(composer, flags) with those
 * values. Kind chooses the file: 0 is my-addresses, 1 is online basket, 2 is postcode, and 3 or
 * above is wallet. All four targets take the same parameter list, so the stored fields fit any of
 * them.
 */
package com.alvarix.ui.my_addresses;

import com.alvarix.base.BaseViewModel;
import com.alvarix.ui.online_basket.OnlineOrderBasketKt;
import com.alvarix.ui.postcode.postcode.PostCodeKt;
import com.alvarix.ui.wallet.MyWalletKt;

import kotlin.jvm.functions.Function1;

public final class ScreenContent implements Qd.d_2 {
   // Selects which of the merged composables this instance restarts.
   public final int kind;
   public final BaseViewModel viewModel;
   public final String key;
   public final Function1 callback;
   /**
    * This is passed through unchanged on every call, while the composer and flags come fresh from
    * each invoke.
    */
   public final int changed;

   public ScreenContent(BaseViewModel viewModel, String key, Function1 callback, int changed, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.key = key;
      this.callback = callback;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      switch (this.kind) {
         case 0:
            return MyAddressesScreenKt.updateDeleteAddressObserver(
               this.viewModel, this.key, this.callback, this.changed, (S0.n_2)composer, ((Integer)flags).intValue()
            );
         case 1:
            return OnlineOrderBasketKt.fetchRestaurantMenuCategoryEntry(
               this.viewModel, this.key, this.callback, this.changed, (S0.n_2)composer, ((Integer)flags).intValue()
            );
         case 2:
            return PostCodeKt.searchPostcodeComposable(
               this.viewModel, this.key, this.callback, this.changed, (S0.n_2)composer, ((Integer)flags).intValue()
            );
         default:
            return MyWalletKt.deleteCardApiCallComposable(
               this.viewModel, this.key, this.callback, this.changed, (S0.n_2)composer, ((Integer)flags).intValue()
            );
      }
   }

   /**
    * Fixes kind at 2, so instances built this way always call PostCodeKt.searchPostcodeComposable.
    * Only the parameter order differs from the general constructor.
    */
   public ScreenContent(String key, BaseViewModel viewModel, Function1 callback, int changed) {
      this.kind = 2;
      this.key = key;
      this.viewModel = viewModel;
      this.callback = callback;
      this.changed = changed;
   }
}
