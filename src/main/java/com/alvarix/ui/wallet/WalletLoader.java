/*
 * A Function0 covering two actions that each need three captured values. Kind 0 opens the scanner
 * from a Context, an a5.b_2 and a MutableState. Any other kind calls saveSelectedPaymentMethod
 * with a MyPreferences, a PaymentMethod and a Function1.
 */
package com.alvarix.ui.wallet;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import com.alvarix.model.PaymentMethod;
import com.alvarix.utils.MyPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WalletLoader implements Function0 {
   public final int kind;
   /**
    * The slots are untyped so that both bodies can share them. The constructor checks nothing, so
    * a wrong combination only shows up as a ClassCastException in invoke.
    */
   public final Object first;
   public final Object second;
   public final Object third;

   public WalletLoader(Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   // Dispatches to the lambda body selected by kind
   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return AddCardBottomSheetKt$AddCardBottomSheet$7$1$1$2$7.openScanner((Context) this.first, (a5.b_2) this.second, (MutableState) this.third);
         default:
            return MyWalletKt.saveSelectedPaymentMethod((MyPreferences) this.first, (PaymentMethod) this.second, (Function1) this.third);
      }
   }
}
