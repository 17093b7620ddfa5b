/*
 * Binds a one-argument callback to a value so that a no-argument click can report that value: kind
 * 0 treats it as a Cuisine, any other kind as an OrderHistory.
 */
package com.alvarix.dialog;

import Qd.Function0;

import com.alvarix.model.Cuisine;
import com.alvarix.model.OrderHistory;

import kotlin.jvm.functions.Function1;

public final class DialogSelectionAction implements Function0 {
   public final int kind;
   public final Function1 callback;
   public final Object value;

   /**
    * The caller must pair kind with a value of the matching type; a mismatch only shows up as a
    * ClassCastException when invoke() runs.
    */
   public DialogSelectionAction(Function1 callback, Object value, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            return CuisineDialogKt.invokeCuisineClick(this.callback, (Cuisine)this.value);
         default:
            return SelectOrderDialogKt.onRecentOrderRowClick(this.callback, (OrderHistory)this.value);
      }
   }
}
