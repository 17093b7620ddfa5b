/*
 * Each invoke returns whatever AddCardBottomSheetKt.initialValue() yields, so this class acts as a
 * no-argument supplier.
 */
package com.alvarix.ui.wallet;

import kotlin.jvm.functions.Function0;

public final class AddCardBottomSheetSupplier implements Function0 {
   @Override
   public final Object invoke() {
      return AddCardBottomSheetKt.initialValue();
   }
}
