/*
 * A Function1 that feeds a new input value into one captured MutableState. Kinds 0 to 2 route a
 * String to the card-number, expiry-date or CVV change handler. Any other kind passes an Integer
 * to onCardSelected.
 */
package com.alvarix.ui.wallet;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class WalletValueHandler implements Function1 {
   public final int kind;
   public final MutableState state;

   public WalletValueHandler(MutableState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   // Dispatches to the lambda body selected by kind
   @Override
   public final Object invoke(Object newValue) {
      // Casting to String lets a null value through to the text handlers unchanged.
      switch (this.kind) {
         case 0:
            return AddCardBottomSheetKt$AddCardBottomSheet$7.onCardNumberChange(this.state, (String) newValue);
         case 1:
            return AddCardBottomSheetKt$AddCardBottomSheet$7.onExpiryDateChange(this.state, (String) newValue);
         case 2:
            return AddCardBottomSheetKt$AddCardBottomSheet$7.onCvvChange(this.state, (String) newValue);
         default:
            {
               // Unboxing here throws NullPointerException on a null value. For example, a boxed 2
               // arrives as an Integer and is passed on as the int 2.
               int intValue = (Integer) newValue;
               return MyWalletKt$MyWalletScreen$6$4$3$2$1$1$1.onCardSelected(this.state, intValue);
            }
      }
   }
}
