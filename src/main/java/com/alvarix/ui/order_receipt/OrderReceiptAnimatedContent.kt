/*
 * Draws the items of an order as a top-aligned column, with one OrderBasketItemNew per HistoryCart
 * that cartView returns. All sizes follow scale.
 */
package com.alvarix.ui.order_receipt

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.model.HistoryCart
import com.alvarix.ui.track_order.OrderBasketItemNew

class OrderReceiptAnimatedContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val cartView: () -> ArrayList<HistoryCart>?,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The top padding grows with scale. For example, a scale of 1.5 gives 30 dp above the
        // first item.
        val lazyColumnModifier = modifier
            .padding(top = (20 * scale).dp)
        Column(
            modifier = lazyColumnModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // cartView is read on each composition, so the column shows the current list. A null
            // result leaves the column empty. Every item is composed at once, because this is a
            // plain Column.
            cartView()?.forEachIndexed { _, historyCart ->
                OrderBasketItemNew(scale = scale, item = historyCart)
            }
        }
    }
}
