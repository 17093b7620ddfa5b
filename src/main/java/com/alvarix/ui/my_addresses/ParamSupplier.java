/*
 * Pairs a Cd.e_2 callback with one argument and, on invoke(), calls either
 * AddAddressDialogKt.onAddressRowClick or MyAddressesScreenKt.invokeDeleteCallback depending on
 * kind.
 */
package com.alvarix.ui.my_addresses;

import com.alvarix.model.AddressModel;

import kotlin.jvm.functions.Function1;

public final class ParamSupplier implements Qd.a_2 {
   // Selects which of the merged callbacks this instance runs.
   public final int kind;
   public final Cd.e_2 callback;
   public final Object argument;

   public ParamSupplier(Cd.e_2 callback, Object argument, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.argument = argument;
   }

   @Override
   public final Object invoke() {
      // Kind 0 needs callback to be a Function1 and argument a String. Other kinds need a Qd.d_2
      // and an AddressModel, or the casts throw.
      switch (this.kind) {
         case 0:
            return AddAddressDialogKt.onAddressRowClick((Function1)this.callback, (String)this.argument);
         default:
            return MyAddressesScreenKt.invokeDeleteCallback((Qd.d_2)this.callback, (AddressModel)this.argument);
      }
   }
}
