/*
 * Keeps two b0_2 values and forwards them, with the incoming object, to either a postcode handler
 * or a location-settings result handler.
 */
package com.alvarix.ui.my_addresses;

import S0.b0_2;

import kotlin.jvm.functions.Function1;

public final class ScopedHandler implements Function1 {
   // Selects which of the merged callbacks this instance runs.
   public final int kind;
   public final b0_2 valueState;
   public final b0_2 flagState;

   public ScopedHandler(b0_2 valueState, b0_2 flagState, int kind) {
      this.kind = kind;
      this.valueState = valueState;
      this.flagState = flagState;
   }

   @Override
   public final Object invoke(Object value) {
      // Kind 0 casts the argument to String for onPostcodeSelected, and any other kind casts it to
      // h.a_2 for onLocationSettingsResult.
      switch (this.kind) {
         case 0:
            return AddAddressDialogKt$AddAddressDialog$7.onPostcodeSelected(
               this.valueState, this.flagState, (String)value
            );
         default:
            return MyAddressesScreenKt.onLocationSettingsResult(this.valueState, this.flagState, (h.a_2)value);
      }
   }
}
