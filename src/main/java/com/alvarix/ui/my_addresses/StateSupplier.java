/*
 * Wraps a single b0_2 with a kind, so that invoke(), which takes no arguments, can pass it to one
 * of ten helpers across the my-addresses and select-addresses code.
 */
package com.alvarix.ui.my_addresses;

import S0.b0_2;

public final class StateSupplier implements Qd.a_2 {
   // Selects which of the merged callbacks this instance runs.
   public final int kind;
   public final b0_2 state;

   public StateSupplier(b0_2 state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      // Kinds 0 to 8 map to distinct helpers, while 9 and every other value, including negatives,
      // reach clearLoadingFlag.
      switch (this.kind) {
         case 0:
            // Cases 0 to 2 call into my-addresses screen lambda classes, 3 and 4 call into the
            // select-addresses dialog's lambda class, 5 and 6 call MyAddressesScreenKt directly,
            // and 7 onward call SelectAddressesDialogKt.
            return MyAddressesScreenKt$MyAddressesScreen$5.dismissEditAddress(this.state);
         case 1:
            return MyAddressesScreenKt$MyAddressesScreen$5.dismissAddAddressDialog(this.state);
         case 2:
            return MyAddressesScreenKt$MyAddressesScreen$5$6$2.showAddressDialog(this.state);
         case 3:
            return SelectAddressesDialogKt$SelectAddressesDialog$9.closeDialog(this.state);
         case 4:
            return SelectAddressesDialogKt$SelectAddressesDialog$9.openDialog(this.state);
         case 5:
            return MyAddressesScreenKt.hideDialog(this.state);
         case 6:
            return MyAddressesScreenKt.showDialog(this.state);
         case 7:
            return SelectAddressesDialogKt.clearPermissionDialog(this.state);
         case 8:
            return SelectAddressesDialogKt.resetPostcodeError(this.state);
         default:
            return SelectAddressesDialogKt.clearLoadingFlag(this.state);
      }
   }
}
