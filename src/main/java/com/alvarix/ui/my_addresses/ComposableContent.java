/*
 * Stores every argument that one dialog function needs, so invoke(composer, flags) can call that
 * function again with the same values plus a new composer and int. The constructor used fixes
 * kind: the one taking an AddressModel sets 0 and targets addAddressDialogRestart, and the one
 * taking two Strings sets 1 and targets recomposeVerifyCodeDialog. The fields action and value are
 * typed Object because their real type depends on kind.
 */
package com.alvarix.ui.my_addresses;

import O0.O1_2;

import com.alvarix.base.BaseViewModel;
import com.alvarix.model.AddressModel;
import com.alvarix.ui.verify_code.VerifyCodeDialogKt;

import kotlin.jvm.functions.Function1;

public final class ComposableContent implements Qd.d_2 {
   // Selects which of the merged composables this instance restarts.
   public final int kind;
   public final float dimension;
   public final h1.t_2 modifier;
   public final Qd.a_2 onDismiss;
   public final String text;
   /**
    * This is a Function1 when kind is 0 and an i3.r_2 when kind is 1, and invoke casts it back to
    * match.
    */
   public final Object action;
   public final O1_2 uiState;
   public final BaseViewModel viewModel;
   /**
    * This is an AddressModel for kind 0 and a String for kind 1.
    */
   public final Object value;
   public final int changed;
   public final int defaults;

   public ComposableContent(float dimension, h1.t_2 modifier, Qd.a_2 onDismiss, String text, Function1 action, O1_2 uiState, BaseViewModel viewModel, AddressModel value, int changed, int defaults) {
      this.kind = 0;
      this.dimension = dimension;
      this.modifier = modifier;
      this.onDismiss = onDismiss;
      this.text = text;
      this.action = action;
      this.uiState = uiState;
      this.viewModel = viewModel;
      this.value = value;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * The parameter order differs from the other constructor, but each argument is stored in the
    * field of the same name, so invoke reads the fields the same way for both kinds.
    */
   public ComposableContent(float dimension, h1.t_2 modifier, i3.r_2 action, BaseViewModel viewModel, String text, String value, O1_2 uiState, Qd.a_2 onDismiss, int changed, int defaults) {
      this.kind = 1;
      this.dimension = dimension;
      this.modifier = modifier;
      this.action = action;
      this.viewModel = viewModel;
      this.text = text;
      this.value = value;
      this.uiState = uiState;
      this.onDismiss = onDismiss;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      switch (this.kind) {
         case 0:
            return AddAddressDialogKt.addAddressDialogRestart(
               this.dimension,
               this.modifier,
               this.onDismiss,
               this.text,
               (Function1)this.action,
               this.uiState,
               this.viewModel,
               (AddressModel)this.value,
               this.changed,
               this.defaults,
               (S0.n_2)composer,
               ((Integer)flags).intValue()
            );
         default:
            return VerifyCodeDialogKt.recomposeVerifyCodeDialog(
               this.dimension,
               this.modifier,
               (i3.r_2)this.action,
               this.viewModel,
               this.text,
               (String)this.value,
               this.uiState,
               this.onDismiss,
               this.changed,
               this.defaults,
               (S0.n_2)composer,
               ((Integer)flags).intValue()
            );
      }
   }
}
