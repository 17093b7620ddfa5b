/*
 * Routes a boolean flag and a result object to either the cuisine list handler or the order
 * response handler, chosen by kind. The stored state and data are passed along unchanged.
 */
package com.alvarix.dialog;

import Qd.Function2;

import S0.b0_2;

import com.alvarix.model.OrderHistoryResponse;

import f1.p_2;

import java.util.List;

public final class DialogBooleanFunction2 implements Function2 {
   public final int kind;
   public final p_2 state;
   public final b0_2 data;

   public DialogBooleanFunction2(p_2 state, b0_2 data, int kind) {
      this.kind = kind;
      this.state = state;
      this.data = data;
   }

   @Override
   public final Object invoke(Object flag, Object result) {
      int selected = this.kind;
      // Unboxing throws NullPointerException if flag is null and ClassCastException if it is not a
      // Boolean, before any handler is chosen.
      boolean b = ((Boolean)flag).booleanValue();
      switch(selected) {
         case 0:
            return CuisineDialogKt.onCuisineListLoaded(this.state, this.data, b, (List)result);
         default:
            return SelectOrderDialogKt.onOrderResponse(this.state, this.data, b, (OrderHistoryResponse)result);
      }
   }
}
