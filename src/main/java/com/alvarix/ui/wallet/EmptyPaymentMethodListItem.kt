/*
 * Shows a centered, half-transparent "No payment methods available at the moment." message as a
 * lazy list item, but only while paymentMethodList is empty; otherwise it emits nothing. It reads
 * a snapshot list, so the item recomposes and appears or disappears as the list's contents change.
 */
package com.alvarix.ui.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.common_widget.CommonTextViewSize16

// Class for empty payment method list item
class EmptyPaymentMethodListItem(
    val paymentMethodList: SnapshotStateList<PaymentMethod>,
    val thisColumn: ColumnScope,
    val modifier: Modifier,
    val scale: Float
) {
    @Composable

    operator fun invoke(lazyItemScope: LazyItemScope) {
        if (paymentMethodList.isEmpty()) {
            // weight(1f) is reached through the parent ColumnScope passed in as thisColumn. This
            // column therefore takes the space left in that parent and centers the message there.
            Column(
                modifier = with(thisColumn) { modifier.weight(1f) }
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.Center,
                    propagateMinConstraints = false
                ) {
                    // The caller's modifier is applied again here, after its use on the column.
                    // With scale 1.5 the padding is 75dp and the font is 24sp.
                    CommonTextViewSize16(
                        modifier = modifier.alpha(0.5f).padding((50 * scale).dp),
                        text = "No payment methods available at the moment.",
                        fontSize = (16 * scale).sp,
                        fontWeight = FontWeight(600),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
