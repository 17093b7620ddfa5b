/*
 * Builds the fixed "Cancel" text in the primary color and semibold Montserrat font, with its size
 * set by the scale factor given at construction.
 */
package com.alvarix.ui.common_widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.montserratSemiBoldFont

// Label shown inside the dialog's cancel text button.
class SocketErrorCancelLabel(private val scale: Float) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Base size is 14sp times scale, so a scale of 1.5 gives 21sp.
        val fontSize = 14.sp * scale
        val fontWeight = FontWeight(600)

        val color = primaryColor
        CommonTextViewSize16(
            text = "Cancel",
            fontSize = fontSize,
            fontWeight = fontWeight,
            color = color,
            fontFamily = montserratSemiBoldFont
        )
    }
}
