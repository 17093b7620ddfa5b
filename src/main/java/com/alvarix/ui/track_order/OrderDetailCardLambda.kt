/*
 * Shows one line of white text for an order that failed, built from the failed_reason of the
 * OrderDetail held in orderDetailDelegate. The text is placed inside a padded Row and Column, and
 * every padding and font size is multiplied by scale. Because orderDetailDelegate.value is read
 * during composition, Compose redraws the text when that state gets a new OrderDetail.
 */
package com.alvarix.ui.track_order

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.OrderDetail
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.white

/** Content of the status card of an order that failed: the reason the restaurant gave. */
internal class OrderDetailCardLambda(
    private val modifier: Modifier,
    private val scale: Float,
    private val orderDetailDelegate: MutableState<OrderDetail>
) {
    @Composable
    operator fun invoke(card: ColumnScope) {
        // Padding is 16 * scale on all sides; scale 1.5 gives 24.
        Row(modifier = modifier.padding(16.dp * scale), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives this Column the width the Row has left over.
            Column(modifier = modifier.padding(horizontal = 8.dp * scale).weight(1f)) {
                // Failed Reason Text
                CommonTextViewSize16(
                    modifier = modifier.padding(vertical = 15.dp * scale),
                    text = "Order Rejected Due to " + orderDetailDelegate.value.failed_reason.toNonNullString(),
                    fontSize = 18.sp * scale, color = white, fontFamily = gilroySemiFont
                )
            }
        }
    }
}
