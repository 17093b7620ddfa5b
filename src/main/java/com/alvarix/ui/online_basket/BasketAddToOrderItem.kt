/*
 * Renders the basket's heading line inside a lazy list item: MarginVertical with 40, the heading
 * text, then MarginVertical with 24, all sized by the same scale factor.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.montserratSemiBoldFont

internal class BasketAddToOrderItem(
    private val scale: Float,
    private val modifier: Modifier,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        MarginVertical(
            40,
            scale,
        )
        // Padding and font size both multiply by scale, so at scale 0.5 the text is 11sp with 12dp
        // side padding.
        CommonTextViewSize16(
            modifier = modifier.padding(
                horizontal = 24.dp * scale,
            ),
            text = "Add to your order...",
            fontSize = 22.sp * scale,
            fontWeight = FontWeight.SemiBold,
            color = mateBlack,
            fontFamily = montserratSemiBoldFont,
        )
        MarginVertical(
            24,
            scale,
        )
    }
}
