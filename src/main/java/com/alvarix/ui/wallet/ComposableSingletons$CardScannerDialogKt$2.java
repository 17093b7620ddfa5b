/*
 * A composable body that draws a close icon, which is cached in a shared static slot the first
 * time it is needed. When the composer is not skipping, the vector is built only if the cache is
 * empty: a 24 by 24 builder, a solid fill and a path of points. The result is stored so later
 * compositions reuse it. The icon is then emitted with the description string Close.
 */
package com.alvarix.ui.wallet;

import J.v0_2;

import O0.V_2;

import W5.a4_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import o1.W_2;
import o1.t_2;

import t1.G_2;
import t1.j_2;

final class ComposableSingletons$CardScannerDialogKt$2 implements Function2 {
   public static final ComposableSingletons$CardScannerDialogKt$2 INSTANCE = new ComposableSingletons$CardScannerDialogKt$2();

   public ComposableSingletons$CardScannerDialogKt$2() {
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(Composer $composer, int $changed) {
      // The low two bits equal to 2, together with a skipping composer, mean the inputs are
      // unchanged, so the else branch skips. Any other combination draws.
      if (($changed & 3) != 2 || !((ComposerImpl) $composer).getSkipping()) {
         // The close icon is built once and cached
         t1.f_2 closeIcon = a4_2.a;
         // Null means no earlier composition has built the icon yet.
         if (closeIcon == null) {
            t1.e_2 builder = new t1.e_2("Filled.Close", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            int fillType = G_2.a;
            W_2 fill = new W_2(t_2.b);
            v0_2 pathBuilder = new v0_2();
            ArrayList nodes = pathBuilder.a;
            // The first node places the start at (19, 6.41). Each following e call adds the next
            // point, twelve points in all, tracing a cross outline inside the 24-unit viewport.
            nodes.add(new t1.n_2(19.0F, 6.41F));
            pathBuilder.e(17.59F, 5.0F);
            pathBuilder.e(12.0F, 10.59F);
            pathBuilder.e(6.41F, 5.0F);
            pathBuilder.e(5.0F, 6.41F);
            pathBuilder.e(10.59F, 12.0F);
            pathBuilder.e(5.0F, 17.59F);
            pathBuilder.e(6.41F, 19.0F);
            pathBuilder.e(12.0F, 13.41F);
            pathBuilder.e(17.59F, 19.0F);
            pathBuilder.e(19.0F, 17.59F);
            pathBuilder.e(13.41F, 12.0F);
            nodes.add(j_2.c);
            // Adds the collected nodes to the builder as one path with the solid fill. All nodes
            // must already be in the list when this is called.
            t1.e_2.a(builder, nodes, fill);
            closeIcon = builder.b();
            // Stored so that later invocations skip the construction above.
            a4_2.a = closeIcon;
         }

         // Emits the cached icon with the description string Close, passing the composer along
         // with the remaining arguments as given.
         V_2.b(closeIcon, "Close", null, t_2.f, $composer, 3120, 4);
      } else {
         ((ComposerImpl) $composer).skipToGroupEnd();
      }
   }
}
