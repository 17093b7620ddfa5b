/*
 * Holds the arguments of a titled confirm-and-cancel dialog so invoke(composer, changedFlags) can
 * call it again: kind 0 replays the logout dialog, any other kind the checkout screen's alert
 * dialog. Both targets take the same size, modifier, title, message, confirm and cancel actions
 * and two int values, in the same order, so one set of fields serves both.
 */
package com.alvarix.dialog;

import Qd.Function0;
import Qd.Function2;

import S0.Composer;

import com.alvarix.ui.checkout.CheckoutScreenKt;

import h1.Modifier;

public final class LogoutOrCheckoutLambda implements Function2 {
   public final int kind;
   public final float size;
   public final Modifier modifier;
   public final String title;
   public final String message;
   public final Function0 onConfirm;
   public final Function0 onCancel;
   /**
    * changed and changed1 are two separate int values passed in this order; exchanging them would
    * hand each target the wrong value in each position.
    */
   public final int changed;
   public final int changed1;

   public LogoutOrCheckoutLambda(float size, Modifier modifier, String title, String message, Function0 onConfirm, Function0 onCancel, int changed, int changed1, int kind) {
      this.kind = kind;
      this.size = size;
      this.modifier = modifier;
      this.title = title;
      this.message = message;
      this.onConfirm = onConfirm;
      this.onCancel = onCancel;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      switch(this.kind) {
         case 0:
            return LogoutDialogKt.logoutDialogRecompose(this.size, this.modifier, this.title, this.message, this.onConfirm, this.onCancel, this.changed, this.changed1, (Composer)composer, (Integer)changedFlags);
         default:
            return CheckoutScreenKt.recomposeCheckoutAlertDialog(this.size, this.modifier, this.title, this.message, this.onConfirm, this.onCancel, this.changed, this.changed1, (Composer)composer, (Integer)changedFlags);
      }
   }
}
