/*
 * Binds three b0_2 values so that a result object arriving later can be cast to h.a_2 and
 * delivered with them to a handler in either the add-address or the select-addresses dialog code.
 */
package com.alvarix.ui.my_addresses;

import S0.b0_2;

import kotlin.jvm.functions.Function1;

public final class DialogStateHandler implements Function1 {
   // Selects which of the merged callbacks this instance runs.
   public final int kind;
   public final b0_2 locationState;
   public final b0_2 loadingState;
   public final b0_2 dialogState;

   public DialogStateHandler(b0_2 locationState, b0_2 loadingState, b0_2 dialogState, int kind) {
      this.kind = kind;
      this.locationState = locationState;
      this.loadingState = loadingState;
      this.dialogState = dialogState;
   }

   @Override
   public final Object invoke(Object result) {
      // Kind 0 calls AddAddressDialogKt.onIntentSenderResult, and any other kind calls
      // SelectAddressesDialogKt.onLocationResolutionResult, with the arguments in the same order.
      switch (this.kind) {
         case 0:
            return AddAddressDialogKt.onIntentSenderResult(this.locationState, this.loadingState, this.dialogState, (h.a_2)result);
         default:
            return SelectAddressesDialogKt.onLocationResolutionResult(this.locationState, this.loadingState, this.dialogState, (h.a_2)result);
      }
   }
}
