/*
 * Draws the fixed "Default Payment Method" heading through the shared 16-size text widget. Its
 * padding and font size are multiplied by the mutable scale field each time the label is invoked.
 */
package com.alvarix.ui.wallet

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.montserratMediumFont

class DefaultPaymentMethodLabel(var scale: Float, var modifier: Modifier) {
    @Composable
    operator fun invoke() {
        // At scale 1.5 the padding is 36 dp on every side and the text is 30 sp. The caller's
        // modifier goes first, so its settings apply before this padding.
        CommonTextViewSize16(
            modifier = modifier.padding(horizontal = 24.dp * scale, vertical = 24.dp * scale),
            text = "Default Payment Method",
            fontSize = 20.sp * scale,
            fontWeight = FontWeight(500),
            fontFamily = montserratMediumFont
        )
    }
}
