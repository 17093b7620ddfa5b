/*
 * A stateless Function1 whose kind alone picks one of six single-argument handlers for the wallet
 * and add-card screens. These cover item keys for the card carousel and the payment list,
 * applyLayer, a checked-state change, and payment-method selection or removal.
 */
package com.alvarix.ui.wallet;

import com.alvarix.model.PaymentMethod;

import kotlin.jvm.functions.Function1;

import o1.C_2;

public final class WalletMapper implements Function1 {
   public final int kind;

   public WalletMapper(int kind) {
      this.kind = kind;
   }

   // Dispatches to the lambda body selected by kind
   @Override
   public final Object invoke(Object it) {
      // Each case casts the argument to the type its handler takes. Kind 0 needs a Long, kind 1 a
      // C_2, kind 3 a Boolean, and kind 2, kind 4 and the default each a PaymentMethod.
      switch (this.kind) {
         case 0:
            return MyWalletKt$CardCarousel$2$1.cardKey((Long) it);
         case 1:
            return MyWalletKt$MyWalletScreen$6.applyLayer((C_2) it);
         case 2:
            return MyWalletKt$MyWalletScreen$6$4$3$2$1.paymentMethodKey((PaymentMethod) it);
         case 3:
            return AddCardBottomSheetKt.onCheckedChange((Boolean) it);
         case 4:
            return MyWalletKt.onPaymentMethodSelected((PaymentMethod) it);
         default:
            return MyWalletKt.onPaymentMethodRemoved((PaymentMethod) it);
      }
   }
}
