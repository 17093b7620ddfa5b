/*
 * Implements the c(Object) and l(Exception) methods of l6.f_2 and l6.e_2, relaying either one to a
 * SelectAddressesDialogKt helper together with the stored target.
 */
package com.alvarix.ui.my_addresses;

import kotlin.jvm.functions.Function1;

public final class SelectAddressCallback implements l6.f_2, l6.e_2 {
   // Selects which of the merged callbacks this instance runs.
   public final int kind;
   public final Object target;

   public SelectAddressCallback(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void c(Object result) {
      // c sends kind 0 to forwardGpsSuccess and any other kind to forwardGpsCheckResult, always
      // casting target to SelectAddressesDialogAction.
      switch (this.kind) {
         case 0:
            SelectAddressesDialogKt.forwardGpsSuccess((SelectAddressesDialogAction)this.target, result);
            break;
         default:
            SelectAddressesDialogKt.forwardGpsCheckResult((SelectAddressesDialogAction)this.target, result);
      }

   }

   @Override
   public void l(Exception exception) {
      // l numbers its cases differently: kind 1 needs target to be an e.i_2, and any other kind
      // needs a Function1.
      switch (this.kind) {
         case 1:
            SelectAddressesDialogKt.onGpsResolutionFailure((e.i_2)this.target, exception);
            break;
         default:
            SelectAddressesDialogKt.onGpsCheckFailure((Function1)this.target, exception);
      }

   }
}
