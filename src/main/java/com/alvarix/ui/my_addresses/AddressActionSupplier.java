/*
 * Holds an AddressModel and a Function1. When invoke() is called with no arguments, it hands both
 * to one of two MyAddressesScreenKt helpers chosen by kind and returns what that helper returns.
 */
package com.alvarix.ui.my_addresses;

import com.alvarix.model.AddressModel;

import kotlin.jvm.functions.Function1;

public final class AddressActionSupplier implements Qd.a_2 {
   // Selects which of the merged callbacks this instance runs.
   public final int kind;
   public final Function1 callback;
   public final AddressModel address;

   public AddressActionSupplier(Function1 callback, AddressModel address, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.address = address;
   }

   @Override
   public final Object invoke() {
      // Kind 0 goes to invokeAddressCallback, and every other value, for example 1 or 5, goes to
      // invokeSelectCallback.
      switch (this.kind) {
         case 0:
            return MyAddressesScreenKt.invokeAddressCallback(this.callback, this.address);
         default:
            return MyAddressesScreenKt.invokeSelectCallback(this.callback, this.address);
      }
   }
}
