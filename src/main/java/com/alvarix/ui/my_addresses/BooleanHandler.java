/*
 * Carries four b0_2 values and, when called with a Boolean, forwards them in a fixed order
 * together with the unboxed flag to a handler in either the add-address or the select-addresses
 * dialog code.
 */
package com.alvarix.ui.my_addresses;

import S0.b0_2;

import kotlin.jvm.functions.Function1;

public final class BooleanHandler implements Function1 {
   // Selects which of the merged callbacks this instance runs.
   public final int kind;
   public final b0_2 gpsState;
   public final b0_2 loadingState;
   public final b0_2 searchState;
   public final b0_2 dialogState;

   public BooleanHandler(b0_2 gpsState, b0_2 loadingState, b0_2 searchState, b0_2 dialogState, int kind) {
      this.kind = kind;
      this.gpsState = gpsState;
      this.loadingState = loadingState;
      this.searchState = searchState;
      this.dialogState = dialogState;
   }

   @Override
   public final Object invoke(Object enabled) {
      int kind = this.kind;
      // Unboxing happens before the switch, so for every kind a null argument throws
      // NullPointerException and a non-Boolean throws ClassCastException.
      boolean isEnabled = ((Boolean)enabled).booleanValue();
      // Kind 0 targets onGpsStatusChanged, and any other kind targets onGpsEnabledResult, with the
      // same argument order.
      switch (kind) {
         case 0:
            return AddAddressDialogKt$AddAddressDialog$1$1.onGpsStatusChanged(
               this.gpsState, this.loadingState, this.searchState, this.dialogState, isEnabled
            );
         default:
            return SelectAddressesDialogKt$SelectAddressesDialog$2$1.onGpsEnabledResult(
               this.gpsState, this.loadingState, this.searchState, this.dialogState, isEnabled
            );
      }
   }
}
