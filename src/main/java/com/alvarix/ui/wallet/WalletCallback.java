/*
 * A Function0 with two bodies that share four slots. Kind 0 submits the add-card form from four
 * MutableStates. Kind 1 runs loadCards with a view model, an f1.p_2 and two states. Each
 * constructor fixes kind, so the casts in invoke always match what that constructor stored.
 */
package com.alvarix.ui.wallet;

import androidx.compose.runtime.MutableState;

import com.alvarix.base.BaseViewModel;

import kotlin.jvm.functions.Function0;

public final class WalletCallback implements Function0 {
   public final int kind;
   public final MutableState first;
   public final MutableState second;
   /**
    * Typed as Object because it holds a MutableState for kind 0 and a BaseViewModel for kind 1.
    * fourth holds either a MutableState or an f1.p_2 in the same way.
    */
   public final Object third;
   public final Object fourth;

   public WalletCallback(MutableState first, MutableState second, MutableState third, MutableState fourth) {
      this.kind = 0;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   // Dispatches to the lambda body selected by kind
   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            {
               MutableState third = (MutableState) this.third;
               MutableState fourth = (MutableState) this.fourth;
               return AddCardBottomSheetKt$AddCardBottomSheet$7.onAddCardSubmit(this.first, this.second, third, fourth);
            }
         default:
            // The arguments are reordered here: the view model and the f1.p_2 go first, followed
            // by the two states held in first and second.
            return MyWalletKt$MyWalletScreen$6.loadCards((BaseViewModel) this.third, (f1.p_2) this.fourth, this.first, this.second);
      }
   }

   public WalletCallback(BaseViewModel viewModel, f1.p_2 cards, MutableState first, MutableState second) {
      this.kind = 1;
      this.third = viewModel;
      this.fourth = cards;
      this.first = first;
      this.second = second;
   }
}
