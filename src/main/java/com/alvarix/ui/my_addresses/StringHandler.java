/*
 * Binds one b0_2 and forwards each incoming value, with it, to one of five change handlers picked
 * by kind.
 */
package com.alvarix.ui.my_addresses;

import S0.b0_2;

import kotlin.jvm.functions.Function1;

public final class StringHandler implements Function1 {
   // Selects which of the merged callbacks this instance runs.
   public final int kind;
   public final b0_2 state;

   public StringHandler(b0_2 state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke(Object value) {
      // Every case except 2 casts the value to String, so a null passes through. Kind 2 expects a
      // Boolean and unboxes it, so a null there throws NullPointerException.
      switch (this.kind) {
         case 0:
            return AddAddressDialogKt$AddAddressDialog$7.onHouseNameChanged(this.state, (String)value);
         case 1:
            return AddAddressDialogKt$AddAddressDialog$7.onSearchPostcodeChanged(this.state, (String)value);
         case 2:
            return MyAddressesScreenKt$MyAddressesScreen$1$1.onGpsStatus(this.state, ((Boolean)value).booleanValue());
         case 3:
            return SelectAddressesDialogKt$SelectAddressesDialog$9.onTextChanged(this.state, (String)value);
         default:
            return SelectAddressesDialogKt$SelectAddressesDialog$9.onSearchTextChanged(this.state, (String)value);
      }
   }
}
