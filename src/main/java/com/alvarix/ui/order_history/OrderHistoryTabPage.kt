/*
 * Shows one page of the order-history pager and turns the lists' callbacks into writes on
 * MutableState holders supplied by the caller. Page 0 shows the upcoming orders and page 1 the
 * previous orders. The caller reads loading, reorder and selection changes from those holders.
 */
package com.alvarix.ui.order_history

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvarix.model.OrderHistory

internal class OrderHistoryTabPage(
    private val navController: NavController,
    private val scale: Float,
    private val isLoading: MutableState<Boolean>,
    private val reOrderItem: MutableState<Boolean>,
    private val selectedOrder: MutableState<OrderHistory>
) {
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int,
    ) {
        // Any page index other than 0 or 1 matches no branch, so that page draws nothing.
        when (page) {
            0 -> UpcomingOrderList(
                navController = navController,
                scale = scale,
                onRefreshing = { isLoading.value = it }
            )

            1 -> PreviousOrderList(
                scale = scale,
                navController = navController,
                onItemClick = { type, orderHistory ->
                    // Action 1 marks the order for reordering and selects it; action 2 only selects it.
                    when (type) {
                        1 -> {
                            reOrderItem.value = true
                            selectedOrder.value = orderHistory
                        }

                        2 -> {
                            selectedOrder.value = orderHistory
                        }
                    }
                }
            )
        }
    }
}
