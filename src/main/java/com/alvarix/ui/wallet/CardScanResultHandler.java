/*
 * One Function1 class serves two callbacks of the card scanner and add-card flows, chosen by kind.
 * Each constructor fixes kind and packs its captured values into five shared slots, so what first,
 * fourth and fifth hold depends on which constructor ran. invoke unpacks the slots with casts that
 * match that constructor and passes the call's argument on. The argument is a Context in the
 * preview case and a ScannedCardInfo in the scan-result case.
 */
package com.alvarix.ui.wallet;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function1;

public final class CardScanResultHandler implements Function1 {
   /**
    * Set only by the constructors: 1 by the Context overload and 0 by the LifecycleOwner overload.
    */
   public final int kind;
   /**
    * Holds a Context when kind is 1 and a LifecycleOwner when kind is 0. fourth and fifth likewise
    * hold two MutableStates for kind 1, or an ExecutorService and a Function1 for kind 0.
    */
   public final Object first;
   public final MutableState second;
   public final MutableState third;
   public final Object fourth;
   public final Object fifth;

   public CardScanResultHandler(Context context, MutableState second, MutableState third, MutableState fourth, MutableState fifth) {
      this.kind = 1;
      this.first = context;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
   }

   // Dispatches to the lambda body selected by kind
   @Override
   public final Object invoke(Object argument) {
      switch (this.kind) {
         case 0:
            {
               LifecycleOwner lifecycleOwner = (LifecycleOwner) this.first;
               ExecutorService executor = (ExecutorService) this.fourth;
               Function1 onResult = (Function1) this.fifth;
               MutableState third = this.third;
               Context context = (Context) argument;
               // Builds the preview view for the Context the caller supplies, wiring in the
               // executor and result callback captured at construction.
               return CardScannerDialogKt$CardScannerDialog$2.createPreviewView(lifecycleOwner, executor, onResult, this.second, third, context);
            }
         default:
            {
               Context context = (Context) this.first;
               MutableState fourth = (MutableState) this.fourth;
               MutableState fifth = (MutableState) this.fifth;
               ScannedCardInfo info = (ScannedCardInfo) argument;
               // Passes the scanned card details to onCardScanned along with the captured Context
               // and the four captured states.
               return AddCardBottomSheetKt.onCardScanned(context, this.second, this.third, fourth, fifth, info);
            }
      }
   }

   public CardScanResultHandler(LifecycleOwner lifecycleOwner, ExecutorService executor, Function1 onResult, MutableState second, MutableState third) {
      this.kind = 0;
      this.first = lifecycleOwner;
      this.fourth = executor;
      this.fifth = onResult;
      this.second = second;
      this.third = third;
   }
}
