/*
 * Maps every cursor offset to itself in both directions, so transformed text must keep the
 * original's length.
 */
package com.alvarix.ui.common_widget

import androidx.compose.ui.text.input.OffsetMapping

class AsteriskOffsetMapping() : OffsetMapping {
    override fun transformedToOriginal(offset: Int) = offset
    override fun originalToTransformed(offset: Int) = offset
}
