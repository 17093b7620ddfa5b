/*
 * Casts its single argument to C_2 and returns the result of the logout dialog's
 * scaleGraphicsLayer helper.
 */
package com.alvarix.dialog;

import kotlin.jvm.functions.Function1;

import o1.C_2;

public final class LogoutResultFunction1 implements Function1 {
   @Override
   public final Object invoke(Object scope) {
      return LogoutDialogKt$LogoutDialog$1.scaleGraphicsLayer((C_2)scope);
   }
}
