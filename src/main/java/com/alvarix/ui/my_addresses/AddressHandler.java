/*
 * Routes a single argument to one of six handlers, picked by kind, and returns that handler's
 * result. The handlers live in MyAddressesScreenKt, in its screen lambda class and in
 * SelectAddressesDialogKt.
 */
package com.alvarix.ui.my_addresses;

import com.alvarix.model.AddressModel;

import kotlin.jvm.functions.Function1;

import o1.C_2;

public final class AddressHandler implements Function1 {
   // Selects which of the merged callbacks this instance runs.
   public final int kind;

   public AddressHandler(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object value) {
      // Kinds 0 to 4 map one to one, and any other value falls to default. The argument is cast
      // per case: kind 0 needs a C_2 and the rest need an AddressModel, or a ClassCastException is
      // thrown.
      switch (this.kind) {
         case 0:
            return MyAddressesScreenKt$MyAddressesScreen$5.configureGraphicsLayer((C_2)value);
         case 1:
            return SelectAddressesDialogKt$SelectAddressesDialog$9.onAddressClick((AddressModel)value);
         case 2:
            return MyAddressesScreenKt.ignoreAddressClick((AddressModel)value);
         case 3:
            return MyAddressesScreenKt.ignoreAddressDefault((AddressModel)value);
         case 4:
            return MyAddressesScreenKt.ignoreAddressEdit((AddressModel)value);
         default:
            return SelectAddressesDialogKt.ignoreAddressClick((AddressModel)value);
      }
   }
}
