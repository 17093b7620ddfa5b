/*
 * Captures a BaseViewModel and MyPreferences so that a callback receiving an AddressModel can pass
 * all three to a helper on MyAddressesScreenKt$MyAddressesScreen$5. Kind 0 picks
 * refetchAddressesAfterAdd and any other value picks refetchAddressesAfterEdit.
 */
package com.alvarix.ui.my_addresses;

import com.alvarix.base.BaseViewModel;
import com.alvarix.model.AddressModel;
import com.alvarix.utils.MyPreferences;

import kotlin.jvm.functions.Function1;

public final class AddressSelectHandler implements Function1 {
   // Selects which of the merged callbacks this instance runs.
   public final int kind;
   public final BaseViewModel viewModel;
   public final MyPreferences preferences;

   public AddressSelectHandler(BaseViewModel viewModel, MyPreferences preferences, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.preferences = preferences;
   }

   @Override
   public final Object invoke(Object address) {
      // The incoming object is cast to AddressModel before either call, so a value of another type
      // throws ClassCastException, while a null passes the cast unchanged.
      switch (this.kind) {
         case 0:
            return MyAddressesScreenKt$MyAddressesScreen$5.refetchAddressesAfterAdd(
               this.viewModel, this.preferences, (AddressModel)address
            );
         default:
            return MyAddressesScreenKt$MyAddressesScreen$5.refetchAddressesAfterEdit(
               this.viewModel, this.preferences, (AddressModel)address
            );
      }
   }
}
