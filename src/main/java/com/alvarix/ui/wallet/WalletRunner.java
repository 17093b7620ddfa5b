/*
 * A Function0 for navigation-style actions of the wallet screen. Kinds 0 to 2 pass the captured
 * i3.r_2 to navigateBack, navigateToAddCard or openCardDetails. Any other kind runs onCloseClick
 * with a captured Function0.
 */
package com.alvarix.ui.wallet;

import kotlin.jvm.functions.Function0;

public final class WalletRunner implements Function0 {
   public final int kind;
   public final Object argument;

   public WalletRunner(int kind, Object argument) {
      this.kind = kind;
      this.argument = argument;
   }

   // Dispatches to the lambda body selected by kind
   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return MyWalletKt$MyWalletScreen$6$4$1.navigateBack((i3.r_2) this.argument);
         case 1:
            return MyWalletKt$MyWalletScreen$6$4$3$2$1.navigateToAddCard((i3.r_2) this.argument);
         case 2:
            return MyWalletKt$MyWalletScreen$6$4$3$2$1$1$1.openCardDetails((i3.r_2) this.argument);
         default:
            // The default branch needs a Function0 in argument, unlike the three earlier cases.
            // Building kind 3 or higher with an i3.r_2 therefore throws ClassCastException here.
            return AddCardBottomSheetKt$AddCardBottomSheet$7.onCloseClick((Function0) this.argument);
      }
   }
}
