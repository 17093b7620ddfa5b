/*
 * Holds the two scanner-dialog composable bodies as static Function2 values and exposes them
 * through getters. Each value is built once, at class initialization, from the matching singleton
 * body and a fixed integer.
 */
package com.alvarix.ui.wallet;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$CardScannerDialogKt {
   public static final ComposableSingletons$CardScannerDialogKt INSTANCE = new ComposableSingletons$CardScannerDialogKt();
   /**
    * Static and not final, so it can be reassigned. Both getters return whatever value is
    * currently stored.
    */
   public static Function2 lambda_1 = new a1.d_2(ComposableSingletons$CardScannerDialogKt$1.INSTANCE, false, -1768390417);
   public static Function2 lambda_2 = new a1.d_2(ComposableSingletons$CardScannerDialogKt$2.INSTANCE, false, -246415442);

   public final Function2 getLambda_1$app_flipin_doughRelease() {
      return lambda_1;
   }

   public final Function2 getLambda_2$app_flipin_doughRelease() {
      return lambda_2;
   }
}
