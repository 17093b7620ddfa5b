/*
 * On each invoke(), returns whatever one of ten no-argument methods in the three address UI files
 * produces, chosen by kind. The class holds no other state.
 */
package com.alvarix.ui.my_addresses;

public final class SwitchSupplier implements Qd.a_2 {
   // Selects which of the merged callbacks this instance runs.
   public final int kind;

   public SwitchSupplier(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Nothing is cached here, so each call runs the method again. Kinds 0 to 3 use
      // AddAddressDialogKt, 4 and 5 use MyAddressesScreenKt, and 6 and above use
      // SelectAddressesDialogKt.
      switch (this.kind) {
         case 0:
            return AddAddressDialogKt.newFalseStateC();
         case 1:
            return AddAddressDialogKt.newFalseStateB();
         case 2:
            return AddAddressDialogKt.newFalseStateD();
         case 3:
            return AddAddressDialogKt.newFalseState();
         case 4:
            return MyAddressesScreenKt.createFlagState();
         case 5:
            return MyAddressesScreenKt.createToggleState();
         case 6:
            return SelectAddressesDialogKt.createPermissionRequestFlag();
         case 7:
            return SelectAddressesDialogKt.createGpsFlag();
         case 8:
            return SelectAddressesDialogKt.createTrueFlag();
         default:
            return SelectAddressesDialogKt.createPermissionDialogFlag();
      }
   }
}
