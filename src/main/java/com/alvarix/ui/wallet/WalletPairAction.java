/*
 * A Function0 that pairs two captured values for one of two actions. Kind 0 closes the scanner
 * using two MutableStates. Any other kind calls selectPaymentMethod with a Function1 and a
 * PaymentMethod.
 */
package com.alvarix.ui.wallet;

import androidx.compose.runtime.MutableState;

import com.alvarix.model.PaymentMethod;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WalletPairAction implements Function0 {
   public final int kind;
   public final Object first;
   public final Object second;

   public WalletPairAction(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   // Dispatches to the lambda body selected by kind
   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return AddCardBottomSheetKt$AddCardBottomSheet$7$1$1$2$7.closeScanner((MutableState) this.first, (MutableState) this.second);
         default:
            // When kind is not 0, first must be a Function1 and second a PaymentMethod. This order
            // differs from WalletLoader's save call, which takes the preferences and the method
            // before the callback.
            return MyWalletKt.selectPaymentMethod((Function1) this.first, (PaymentMethod) this.second);
      }
   }
}
