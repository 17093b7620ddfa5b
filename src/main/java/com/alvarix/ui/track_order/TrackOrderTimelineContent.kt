/*
 * Draws the status timeline of an order as one TimelineItem per label in timeLineIndicatorList.
 * Each item receives the current status index, its position and whether it is the last step. The
 * order, the status and the snapshot list are all read during composition, so changing any of them
 * redraws the timeline.
 */
package com.alvarix.ui.track_order

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.model.OrderDetail

/** Box content showing the status timeline of an order. */
internal class TrackOrderTimelineContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val timeLineIndicatorList: SnapshotStateList<String>,
    private val orderDetailDelegate: MutableState<OrderDetail>,
    private val currentStatusDelegate: MutableIntState,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val scale = this.scale
        val modifier = this.modifier
        val timeLineIndicatorList = this.timeLineIndicatorList
        val orderDetail by orderDetailDelegate
        val currentStatus by currentStatusDelegate
        Column(
            modifier = modifier.padding(horizontal = 15.dp * scale, vertical = 25.dp * scale),
        ) {
            // The match ignores case, so "Delivery" and "DELIVERY" both count, and any other order
            // type gets the collection icon set.
            val isDelivery = orderDetail.order_type.equals("delivery", true)
            // Third step shows "on the way" for deliveries and "delivered" for collections
            val icons = listOf(
                R.mipmap.img_order_recived,
                R.mipmap.img_order_accept,
                if (isDelivery) R.mipmap.img_on_way else R.mipmap.img_delivered,
                R.mipmap.img_delivered,
            )
            // Only the last label gets true for the last-step flag, so with four labels that is
            // index 3. An empty list draws nothing inside the padded column.
            timeLineIndicatorList.forEachIndexed { index, timeline ->
                TimelineItem(
                    scale,
                    timeline,
                    currentStatus,
                    index,
                    index == timeLineIndicatorList.size - 1,
                    icons,
                    isDelivery,
                )
            }
        }
    }
}
