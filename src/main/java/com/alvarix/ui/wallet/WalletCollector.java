/*
 * A Function1 with two bodies selected by kind, each pairing one captured value with the call's
 * argument. Kind 0 passes an ArrayList to updateCards along with the captured f1.p_2. Any other
 * kind passes a J_2 to disposeExecutor along with the captured ExecutorService.
 */
package com.alvarix.ui.wallet;

import S0.J_2;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function1;

public final class WalletCollector implements Function1 {
   public final int kind;
   public final Object argument;

   public WalletCollector(int kind, Object argument) {
      this.kind = kind;
      this.argument = argument;
   }

   // Dispatches to the lambda body selected by kind
   @Override
   public final Object invoke(Object it) {
      // The argument's runtime type must match kind. A mismatch throws ClassCastException at the
      // cast.
      switch (this.kind) {
         case 0:
            return MyWalletKt$MyWalletScreen$6$4$3.updateCards((f1.p_2) this.argument, (ArrayList) it);
         default:
            return CardScannerDialogKt.disposeExecutor((ExecutorService) this.argument, (J_2) it);
      }
   }
}
