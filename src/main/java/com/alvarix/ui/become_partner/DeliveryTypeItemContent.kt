/*
 * Renders one row of a lazy list of delivery options. It works out whether the scope and the index
 * changed, and unless both are unchanged, builds the row from the item's label. It marks the row
 * selected by comparing with indexDelegate and passes a remembered click handler to
 * DeliveryOptionRow.
 */
package com.alvarix.ui.become_partner

import S0.a0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function4

class DeliveryTypeItemContent(
    private val items: List<*>,
    private val scale: Float,
    private val indexDelegate: a0_2,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Bits 6 hold the scope state: when the caller supplied none, 4 marks a changed scope and
        // 2 an unchanged one.
        var dirty = if ((changed and 6) == 0) {
            changed or (if (composer.changed(scope)) 4 else 2)
        } else {
            changed
        }
        // Bits 0x30 do the same for the index, with 32 for changed and 16 for unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips the row when neither the scope nor the index changed
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            // Items must be strings; any other item makes this cast throw.
            val label = items.get(index) as String
            composer.startReplaceGroup(1908442740)
            val selected = index == `DeliveryTypeDialog$lambda$46`(indexDelegate)
            composer.startReplaceGroup(-2016645112)
            // The click handler is recreated only when the row index changed
            val invalidate =
                (((dirty and 0x70) xor 0x30) > 32 && composer.changed(index)) || (dirty and 0x30) == 32
            var remembered = composer.rememberedValue()
            // Composer.Empty means nothing was stored yet, so the first composition always creates
            // a handler.
            if (invalidate || remembered === Composer.Empty) {
                remembered = `BusinessDetailsScreenKt$DeliveryTypeDialog$1$1$1$1$1$1`(index, indexDelegate)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = remembered as Function0<Unit>
            composer.endReplaceGroup()
            DeliveryOptionRow(scale, null, label, selected, onClick, composer, 0, 2)
            composer.endReplaceGroup()
            return
        }
        // Skipped rows keep what they emitted before.
        composer.skipToGroupEnd()
    }
}
