/*
 * Shows a "No product found" message inside a column, pushed down by a weighted spacer.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.gilroySemiFont

class NoProductFoundItem(
    private val thisColumn: ColumnScope,
    private val modifier: Modifier,
    private val scale: Float,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // weight needs ColumnScope, so the captured column scope supplies it; with weight 1 the
        // spacer takes the column's leftover height and the message sits below it.
        Spacer(modifier = with(thisColumn) { modifier.weight(1f) })
        // Padding scales too, e.g. 20dp by 10dp at scale 1 becomes 30dp by 15dp at scale 1.5.
        CommonTextViewSize16(
            modifier = modifier.fillMaxWidth().padding(horizontal = 20.dp * scale, vertical = 10.dp * scale),
            text = "No product found",
            fontSize = 16.sp * scale,
            fontWeight = FontWeight(500),
            fontFamily = gilroySemiFont,
            maxLines = 3
        )
    }
}
