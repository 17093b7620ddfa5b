/*
 * Captures a size, an options value and a state so the select-order dialog can add its order list
 * items to a scope passed in later. invoke() casts its argument to s_2 and hands all four values
 * to addOrderListItems, returning that call's result.
 */
package com.alvarix.dialog;

import S0.b0_2;

import f1.p_2;

import kotlin.jvm.functions.Function1;

import r0.s_2;

public final class SelectOrderScopeFunction1 implements Function1 {
   public final p_2 state;
   public final b0_2 options;
   public final float size;

   public SelectOrderScopeFunction1(float size, b0_2 options, p_2 state) {
      this.state = state;
      this.options = options;
      this.size = size;
   }

   @Override
   public final Object invoke(Object scopeObject) {
      float size = this.size;
      // A non-s_2 argument throws ClassCastException here, before any items are added.
      s_2 scope = (s_2) scopeObject;
      return SelectOrderDialogKt$SelectOrderDialog$2.addOrderListItems(this.state, size, this.options, scope);
   }
}
