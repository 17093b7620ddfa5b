/*
 * Takes two arguments, casts them, and passes them to one of two helpers selected by kind.
 */
package com.alvarix.ui.my_addresses;

import com.alvarix.model.AddressModel;

public final class AddressPairFunction implements Qd.d_2 {
   // Selects which of the merged callbacks this instance runs.
   public final int kind;

   public AddressPairFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      // The argument order differs by case: kind 0 expects a Boolean then an AddressModel, while
      // any other kind expects an AddressModel then a String.
      switch (this.kind) {
         case 0:
            return MyAddressesScreenKt.ignoreAddressSelect((Boolean)first, (AddressModel)second);
         default:
            return SelectAddressesDialogKt.onAddressPicked((AddressModel)first, (String)second);
      }
   }
}
