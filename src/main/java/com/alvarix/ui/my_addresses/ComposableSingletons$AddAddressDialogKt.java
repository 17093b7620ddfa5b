/*
 * Exposes one shared Qd.d_2, built once during class initialisation by wrapping the $1 singleton
 * in a1.d_2 with false and a fixed integer.
 */
package com.alvarix.ui.my_addresses;

public final class ComposableSingletons$AddAddressDialogKt {
   public static final ComposableSingletons$AddAddressDialogKt INSTANCE = new ComposableSingletons$AddAddressDialogKt();
   /**
    * The getter reads this field directly, so any later assignment changes what it returns.
    */
   public static Qd.d_2 lambda_1;

   static {
      ComposableSingletons$AddAddressDialogKt$1 content = ComposableSingletons$AddAddressDialogKt$1.INSTANCE;
      lambda_1 = new a1.d_2(content, false, -158611887);
   }

   public final Qd.d_2 getLambda_1$app_flipin_doughRelease() {
      return lambda_1;
   }
}
