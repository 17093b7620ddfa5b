/*
 * Stores three untyped values. When invoke() runs, it casts them and passes them in order to one
 * of five helpers, picked by kind, across the add-address, select-addresses and my-addresses code.
 */
package com.alvarix.ui.my_addresses;

import S0.b0_2;

import com.alvarix.model.AddressModel;
import com.alvarix.utils.MyPreferences;

import kotlin.jvm.functions.Function1;

public final class StateActionSupplier implements Qd.a_2 {
   // Selects which of the merged callbacks this instance runs.
   public final int kind;
   /**
    * This is a b0_2 for kinds 0 to 3 and a MyPreferences for kind 4 and above.
    */
   public final Object primary;
   /**
    * This is a b0_2 for kinds 0 to 3 and an AddressModel otherwise.
    */
   public final Object secondary;
   /**
    * This is a b0_2 for kinds 0 to 3 and a Function1 otherwise.
    */
   public final Object tertiary;

   public StateActionSupplier(Object primary, Object secondary, Object tertiary, int kind) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
   }

   @Override
   public final Object invoke() {
      // Kinds 0 and 1 call onLocationFound in two different dialog classes. Any value outside 0 to
      // 3, for example 7, reaches saveAndSelectAddress.
      switch (this.kind) {
         case 0:
            return AddAddressDialogKt$AddAddressDialog$7.onLocationFound(
               (b0_2)this.primary, (b0_2)this.secondary, (b0_2)this.tertiary
            );
         case 1:
            return SelectAddressesDialogKt$SelectAddressesDialog$9.onLocationFound(
               (b0_2)this.primary, (b0_2)this.secondary, (b0_2)this.tertiary
            );
         case 2:
            return AddAddressDialogKt.setLocationPending((b0_2)this.primary, (b0_2)this.secondary, (b0_2)this.tertiary);
         case 3:
            return SelectAddressesDialogKt.onGpsEnabledState((b0_2)this.primary, (b0_2)this.secondary, (b0_2)this.tertiary);
         default:
            return MyAddressesScreenKt.saveAndSelectAddress(
               (MyPreferences)this.primary, (AddressModel)this.secondary, (Function1)this.tertiary
            );
      }
   }
}
