/*
 * Adapts one of two card-entry formatting routines to Compose's VisualTransformation interface.
 * filter uses kind to pick the card-number or expiry-month routine, then passes it the stored
 * offset mapping together with the raw text. The mapping is cast to the type that routine expects
 * on every call, so it has to match the kind given at construction.
 */
package com.alvarix.ui.wallet;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;

public final class CardOffsetMapper implements VisualTransformation {
   /**
    * Fixed at construction. Only 0 gets its own branch, so every other value, including negatives,
    * takes the expiry path.
    */
   public final int kind;
   public final OffsetMapping mapping;

   public CardOffsetMapper(OffsetMapping mapping, int kind) {
      this.kind = kind;
      this.mapping = mapping;
   }

   // Kind 0 formats the card number, any other kind the expiry month
   @Override
   public final TransformedText filter(AnnotatedString text) {
      switch (this.kind) {
         case 0:
            // With kind 0 the mapping must be a card-number offset mapping. A mapping of any other
            // type throws ClassCastException at this cast.
            return AddCardBottomSheetKt$AddCardBottomSheet$7.creditCardFilter(
               (AddCardBottomSheetKt$AddCardBottomSheet$7$1$1$2$creditCardOffsetMapping$1) this.mapping, text);
         default:
            return AddCardBottomSheetKt$AddCardBottomSheet$7.creditCardMMFilter(
               (AddCardBottomSheetKt$AddCardBottomSheet$7$1$1$2$creditCardMMOffsetMapping$1) this.mapping, text);
      }
   }
}
