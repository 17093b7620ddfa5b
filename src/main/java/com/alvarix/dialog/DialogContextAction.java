/*
 * Stores a source function, a state and a context object, and when invoked with no arguments
 * passes them to either the order confirmation helper or the cuisine selection helper. Each
 * constructor sets kind itself, so the casts in invoke() match the types the fields were given.
 */
package com.alvarix.dialog;

import Cd.Function;

import Qd.Function0;
import Qd.Function2;

import android.content.Context;

import f1.p_2;

import kotlin.jvm.functions.Function1;

public final class DialogContextAction implements Function0 {
   public final int kind;
   /**
    * Declared with a type that both Function1 and Function2 are assignable to, so it can hold
    * either source; invoke() casts it back according to kind.
    */
   public final Function source;
   public final p_2 state;
   /**
    * Holds a Context for kind 0 and a p_2 for kind 1.
    */
   public final Object context;

   public DialogContextAction(Function2 source, p_2 state, p_2 context) {
      this.kind = 1;
      this.source = source;
      this.state = state;
      this.context = context;
   }

   public DialogContextAction(p_2 state, Function1 source, Context context) {
      this.kind = 0;
      this.state = state;
      this.source = source;
      this.context = context;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            return SelectOrderDialogKt$SelectOrderDialog$2.confirmSelectedOrder(this.state, (Function1)this.source, (Context)this.context);
         default:
            return CuisineDialogKt.notifyCuisineSelection((Function2)this.source, this.state, (p_2)this.context);
      }
   }
}
