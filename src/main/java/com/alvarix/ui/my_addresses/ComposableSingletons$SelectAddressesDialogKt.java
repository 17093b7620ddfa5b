/*
 * Holds the single Qd.d_2 for the select-addresses dialog, created in the static initialiser by
 * wrapping the $1 singleton in a1.d_2.
 */
package com.alvarix.ui.my_addresses;

public final class ComposableSingletons$SelectAddressesDialogKt {
   public static final ComposableSingletons$SelectAddressesDialogKt INSTANCE = new ComposableSingletons$SelectAddressesDialogKt();
   public static Qd.d_2 lambda_1;

   static {
      ComposableSingletons$SelectAddressesDialogKt$1 content = ComposableSingletons$SelectAddressesDialogKt$1.INSTANCE;
      // The integer passed here differs from the one in the add-address counterpart.
      lambda_1 = new a1.d_2(content, false, -12454732);
   }

   public final Qd.d_2 getLambda_1$app_flipin_doughRelease() {
      return lambda_1;
   }
}
