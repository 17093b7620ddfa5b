/*
 * Shows an underlined, centered "Skip" link, and only for dine-in orders; for other orders it
 * emits nothing. Tapping it calls onDismiss and then onSkipClick. The function extends
 * LazyItemScope, but it centers the link through the ColumnScope it is given.
 */
package com.alvarix.ui.payment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.gilroySemiFont

@Composable
fun LazyItemScope.PaymentSkipItem(
    isDineIn: Boolean, scale: Float, columnScope: ColumnScope, modifier: Modifier, onDismiss: () -> Unit, onSkipClick: () -> Unit
) {
    if (isDineIn) {
        CommonTextViewSize16(
            modifier = with(columnScope) {
                modifier.fillMaxWidth(1f).align(Alignment.CenterHorizontally)
            }
                .padding(16.dp * scale)
                .clickable {
                    // On every tap, onDismiss runs before onSkipClick.
                    onDismiss()
                    onSkipClick()
                },
            text = "Skip",
            fontSize = 16.sp * scale,
            color = primaryColor,
            fontFamily = gilroySemiFont,
            textAlign = TextAlign.Center,
            textDecoration = TextDecoration.Underline
        )
    }
}
