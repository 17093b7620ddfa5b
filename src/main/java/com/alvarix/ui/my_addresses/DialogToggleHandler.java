/*
 * Captures an Android Context, an e.i_2 launcher and four b0_2 values. When it receives a Boolean,
 * it passes all of them plus the unboxed flag to a permission-result handler in one of the two
 * dialog files.
 */
package com.alvarix.ui.my_addresses;

import S0.b0_2;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class DialogToggleHandler implements Function1 {
   // Selects which of the merged callbacks this instance runs.
   public final int kind;
   public final Context context;
   public final e.i_2 launcher;
   public final b0_2 permissionState;
   public final b0_2 gpsState;
   public final b0_2 loadingState;
   public final b0_2 dialogState;

   public DialogToggleHandler(Context context, e.i_2 launcher, b0_2 permissionState, b0_2 gpsState, b0_2 loadingState, b0_2 dialogState, int kind) {
      this.kind = kind;
      this.context = context;
      this.launcher = launcher;
      this.permissionState = permissionState;
      this.gpsState = gpsState;
      this.loadingState = loadingState;
      this.dialogState = dialogState;
   }

   @Override
   public final Object invoke(Object granted) {
      int kind = this.kind;
      // The flag is unboxed before dispatch, so a null throws NullPointerException whatever the
      // kind.
      boolean isGranted = ((Boolean)granted).booleanValue();
      // Kind 0 goes to AddAddressDialogKt.onLocationPermissionResult and anything else to
      // SelectAddressesDialogKt.onGpsPermissionResult. Both take the seven values in the same
      // order, so changing kind only changes which dialog's code runs.
      switch (kind) {
         case 0:
            return AddAddressDialogKt.onLocationPermissionResult(this.context, this.launcher, this.permissionState, this.gpsState, this.loadingState, this.dialogState, isGranted);
         default:
            return SelectAddressesDialogKt.onGpsPermissionResult(this.context, this.launcher, this.permissionState, this.gpsState, this.loadingState, this.dialogState, isGranted);
      }
   }
}
