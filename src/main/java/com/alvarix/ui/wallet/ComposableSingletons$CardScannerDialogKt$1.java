/*
 * A composable body that emits no content. It is kept as a shared singleton and called through
 * Function2. The generic invoke unboxes the change flags and forwards them to the typed overload,
 * so callers never reach the typed method directly.
 */
package com.alvarix.ui.wallet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$CardScannerDialogKt$1 implements Function2 {
   public static final ComposableSingletons$CardScannerDialogKt$1 INSTANCE = new ComposableSingletons$CardScannerDialogKt$1();

   public ComposableSingletons$CardScannerDialogKt$1() {
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // changed arrives boxed as a Number and intValue unwraps it. Unit is returned because
      // Function2 must produce an Object result.
      invoke((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(Composer $composer, int $changed) {
      // Empty content: only skips the group when nothing changed
      if (($changed & 3) == 2 && ((ComposerImpl) $composer).getSkipping()) {
         ((ComposerImpl) $composer).skipToGroupEnd();
      }
   }
}
