/*
 * Holds the arguments of one of two composable calls, a cuisine row or an order detail, so that
 * invoke(composer, changed) can make the call again with the stored size, item, callback and
 * flags. Each constructor fixes kind itself: 0 for a Cuisine and 1 for an OrderDetail. Because of
 * that, invoke() always casts item back to the type it was stored as.
 */
package com.alvarix.dialog;

import Qd.Function2;

import S0.Composer;

import com.alvarix.model.Cuisine;
import com.alvarix.model.OrderDetail;
import com.alvarix.ui.track_order.TrackOrderKt;

import kotlin.jvm.functions.Function1;

public final class DialogBindingFunction2 implements Function2 {
   public final int kind;
   public final float size;
   /**
    * Typed Object so one field can hold either model; kind records which one it is.
    */
   public final Object item;
   public final Function1 callback;
   public final int flags;

   public DialogBindingFunction2(float size, Cuisine item, Function1 callback, int flags) {
      this.kind = 0;
      this.size = size;
      this.item = item;
      this.callback = callback;
      this.flags = flags;
   }

   public DialogBindingFunction2(OrderDetail item, float size, Function1 callback, int flags) {
      this.kind = 1;
      this.item = item;
      this.size = size;
      this.callback = callback;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch(this.kind) {
         case 0:
            return CuisineDialogKt.updateCuisinesList(this.size, (Cuisine)this.item, this.callback, this.flags, (Composer)composer, (Integer)changed);
         default:
            return TrackOrderKt.recomposeTrackOrderDetail((OrderDetail)this.item, this.size, this.callback, this.flags, (Composer)composer, (Integer)changed);
      }
   }
}
