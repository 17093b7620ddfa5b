/*
 * Delays one call on a stored target until invoke() runs, then returns that call's result.
 */
package com.alvarix.ui.my_addresses;

public final class ThunkSupplier implements Qd.a_2 {
   // Selects which of the merged callbacks this instance runs.
   public final int kind;
   public final Object target;

   public ThunkSupplier(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      // Kinds 0 and 1 cast target to Qd.a_2 for the add-address or select-addresses invokeDismiss.
      // Any other kind casts it to i3.r_2 for navigateBack.
      switch (this.kind) {
         case 0:
            return AddAddressDialogKt$AddAddressDialog$7.invokeDismiss((Qd.a_2)this.target);
         case 1:
            return SelectAddressesDialogKt$SelectAddressesDialog$9.invokeDismiss((Qd.a_2)this.target);
         default:
            return MyAddressesScreenKt$MyAddressesScreen$5$6$1.navigateBack((i3.r_2)this.target);
      }
   }
}
