/*
 * One Function0 class stands in for seven no-argument callbacks of the wallet screen and the
 * add-card sheet. Each callback acts on the single MutableState captured at construction. invoke
 * switches on kind, calls the matching handler and returns its result.
 */
package com.alvarix.ui.wallet;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class WalletActionSupplier implements Function0 {
   public final int kind;
   public final MutableState state;

   public WalletActionSupplier(MutableState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   // Dispatches to the lambda body selected by kind
   @Override
   public final Object invoke() {
      // Kinds 0 to 5 map to distinct handlers. Any other value, including a negative one, falls
      // through to onWalletDismiss, so an unexpected kind dismisses the wallet rather than
      // failing.
      switch (this.kind) {
         case 0:
            return AddCardBottomSheetKt$AddCardBottomSheet$7.onClick(this.state);
         case 1:
            return AddCardBottomSheetKt$AddCardBottomSheet$7.onDismissRequest(this.state);
         case 2:
            return AddCardBottomSheetKt$AddCardBottomSheet$7$1$1$2$8$1$4.onTrailingIconClick(this.state);
         case 3:
            return MyWalletKt$MyWalletScreen$6.onAddCardClick(this.state);
         case 4:
            return MyWalletKt$MyWalletScreen$6$4$3$2$1$1$1.onCardClick(this.state);
         case 5:
            return AddCardBottomSheetKt.onSheetDismiss(this.state);
         default:
            return MyWalletKt.onWalletDismiss(this.state);
      }
   }
}
