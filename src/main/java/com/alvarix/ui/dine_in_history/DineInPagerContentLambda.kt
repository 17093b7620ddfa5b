/*
 * Renders one page of the history pager, using the active list for page 0 and the completed list
 * for any other page. The chosen list's refresh load state picks the view: shimmer placeholders
 * while loading, an empty message on error or when there are no items, and otherwise a lazy list
 * of DineInHistoryItemLambda rows. While the next page is being appended, a spinner footer is
 * added below the rows. The whole page box takes pull-to-refresh gestures through
 * pullRefreshState, and its indicator follows isRefreshing.
 */
package com.alvarix.ui.dine_in_history

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.alvarix.base.BaseViewModel
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.OrderHistoryData
import com.alvarix.pull_refresh.PullRefreshIndicator
import com.alvarix.pull_refresh.PullRefreshState
import com.alvarix.pull_refresh.pullRefresh
import com.alvarix.ui.booking_history.BookingHistoryShimmer
import com.alvarix.ui.common_widget.EmptyListView

// Content of one pager page: page 0 shows active orders, page 1 completed ones
internal class DineInPagerContentLambda(
    private val pullRefreshState: PullRefreshState,
    private val activeFlow: LazyPagingItems<OrderHistoryData>,
    private val completedFlow: LazyPagingItems<OrderHistoryData>,
    private val scale: Float,
    private val restaurant: DineInRestaurantModel?,
    private val listOfFavRestaurants: SnapshotStateList<DineInRestaurantModel>,
    private val navController: NavController,
    private val baseViewModel: BaseViewModel,
    private val isResFavourite: MutableState<Boolean>,
    private val selectedRestaurantId: MutableState<String>,
    private val isCallFavouriteApi: MutableState<Boolean>,
    private val isRefreshing: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(page: Int) {
        Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
            val data: LazyPagingItems<OrderHistoryData> = if (page == 0) activeFlow else completedFlow
            // Only the refresh state decides which view the whole page shows; the append state is
            // checked further down and only controls the footer.
            val refreshState: LoadState = (if (page == 0) activeFlow.loadState else completedFlow.loadState).refresh
            val emptyMsg: String = if (page == 0) {
                "Seems like you don't have any Active Dine In orders."
            } else {
                "Seems like you don't have any Completed Dine In orders."
            }
            if (refreshState is LoadState.Loading) {
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    // Four placeholder cards stand in for rows; the second argument is true only
                    // on the completed page.
                    repeat(4) {
                        BookingHistoryShimmer(Modifier, page == 1)
                    }
                }
            } else if (refreshState is LoadState.Error) {
                // A failed load shows the same message as an empty list, so the user sees no
                // difference between the two.
                EmptyListView(scale, Modifier, emptyMsg)
            } else {
                if (data.itemCount == 0) {
                    EmptyListView(scale, Modifier, emptyMsg)
                } else {
                    LazyColumn(modifier = Modifier.padding(horizontal = (20 * scale).dp)) {
                        // The count comes from the same list chosen for the page, and each row is
                        // keyed by its position, so keys follow the index rather than the order
                        // itself.
                        items(
                            count = if (page == 0) activeFlow.itemCount else completedFlow.itemCount,
                            key = { it }
                        ) { index ->
                            DineInHistoryItemLambda(
                                page, activeFlow, completedFlow, scale, restaurant, listOfFavRestaurants,
                                navController, baseViewModel, isResFavourite, selectedRestaurantId,
                                isCallFavouriteApi
                            )(index)
                        }
                        // The footer item exists only while Paging is loading the next page, so it
                        // disappears once the append finishes or fails.
                        if ((if (page == 0) activeFlow.loadState else completedFlow.loadState).append is LoadState.Loading) {
                            item {
                                DineInItemLambda(scale)()
                            }
                        }
                    }
                }
            }
            // Emitted last inside the Box so the indicator is drawn over the list, centred at its
            // top edge.
            PullRefreshIndicator(isRefreshing.value, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}
