/*
 * Defers one of four actions until invoke() runs. Each constructor fixes kind from its parameter
 * types. The shared Object fields input, owner and value hold different types per kind, and invoke
 * casts them back before calling the target in the add-address or select-addresses dialog code.
 */
package com.alvarix.ui.my_addresses;

import S0.b0_2;

import android.content.Context;

import com.alvarix.base.BaseViewModel;
import com.alvarix.model.AddressModel;

import kotlin.jvm.functions.Function1;

public final class LazyActionSupplier implements Qd.a_2 {
   // Selects which of the merged callbacks this instance runs.
   public final int kind;
   /**
    * This is a b0_2 for kinds 0 and 2, a Qd.d_2 for kind 1, and an AddressModel for kind 3.
    */
   public final Object input;
   /**
    * This is a b0_2 for kind 0, a Qd.a_2 for kind 1, a BaseViewModel for kind 2, and a Function1
    * for kind 3.
    */
   public final Object owner;
   public final Context context;
   /**
    * This is a b0_2 for kinds 0 to 2 and a String for kind 3.
    */
   public final Object value;

   /**
    * Sets kind 1, and invoke then passes input, owner, context and value to onCurrentLocationClick
    * in that order.
    */
   public LazyActionSupplier(Qd.d_2 input, Qd.a_2 owner, Context context, b0_2 value) {
      this.kind = 1;
      this.input = input;
      this.owner = owner;
      this.context = context;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      // The call argument order is not the field order. For example, kind 0 passes context, value,
      // input, owner, and kind 3 passes value, input, owner, context.
      switch (this.kind) {
         case 0:
            return AddAddressDialogKt$AddAddressDialog$7$1$1$6.onSearchClick(
               this.context, (b0_2)this.value, (b0_2)this.input, (b0_2)this.owner
            );
         case 1:
            return SelectAddressesDialogKt$SelectAddressesDialog$9.onCurrentLocationClick(
               (Qd.d_2)this.input, (Qd.a_2)this.owner, this.context, (b0_2)this.value
            );
         case 2:
            return SelectAddressesDialogKt$SelectAddressesDialog$9$1$1$4.onSearchPostCodeClicked(
               (BaseViewModel)this.owner, this.context, (b0_2)this.value, (b0_2)this.input
            );
         default:
            return SelectAddressesDialogKt.onSavedAddressClick(
               (String)this.value, (AddressModel)this.input, (Function1)this.owner, this.context
            );
      }
   }

   public LazyActionSupplier(Context context, b0_2 value, b0_2 input, b0_2 owner) {
      this.kind = 0;
      this.context = context;
      this.value = value;
      this.input = input;
      this.owner = owner;
   }

   public LazyActionSupplier(BaseViewModel owner, Context context, b0_2 value, b0_2 input) {
      this.kind = 2;
      this.owner = owner;
      this.context = context;
      this.value = value;
      this.input = input;
   }

   public LazyActionSupplier(String value, AddressModel input, Function1 owner, Context context) {
      this.kind = 3;
      this.value = value;
      this.input = input;
      this.owner = owner;
      this.context = context;
   }
}
