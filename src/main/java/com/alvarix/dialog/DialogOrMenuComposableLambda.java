/*
 * Captures the full argument list of an image dialog composable so invoke(composer, changedFlags)
 * can call it again with the same size, modifier, dismiss action, enabled flag, result callback
 * and two int values. kind 0 replays the image picker dialog, and any other kind replays the image
 * edit dialog on the logo and menu screen. Both targets receive the stored arguments in the same
 * order.
 */
package com.alvarix.dialog;

import Qd.Function0;
import Qd.Function2;

import S0.Composer;

import com.alvarix.ui.become_partner.LogoAndMenuScreenKt;

import h1.Modifier;

import kotlin.jvm.functions.Function1;

public final class DialogOrMenuComposableLambda implements Function2 {
   public final int kind;
   public final float size;
   public final Modifier modifier;
   public final Function0 onDismiss;
   public final boolean enabled;
   public final Function1 onResult;
   /**
    * flags and changed are passed through untouched; only the Composer and changedFlags come from
    * the caller.
    */
   public final int flags;
   public final int changed;

   public DialogOrMenuComposableLambda(float size, Modifier modifier, Function0 onDismiss, boolean enabled, Function1 onResult, int flags, int changed, int kind) {
      this.kind = kind;
      this.size = size;
      this.modifier = modifier;
      this.onDismiss = onDismiss;
      this.enabled = enabled;
      this.onResult = onResult;
      this.flags = flags;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      switch(this.kind) {
         case 0:
            return ImagePickerDialogKt.restartImagePickerDialog(this.size, this.modifier, this.onDismiss, this.enabled, this.onResult, this.flags, this.changed, (Composer)composer, (Integer)changedFlags);
         default:
            return LogoAndMenuScreenKt.recomposeImageEditDialog(this.size, this.modifier, this.onDismiss, this.enabled, this.onResult, this.flags, this.changed, (Composer)composer, (Integer)changedFlags);
      }
   }
}
