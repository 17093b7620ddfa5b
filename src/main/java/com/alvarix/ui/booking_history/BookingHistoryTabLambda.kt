/*
 * Draws one page of a two-page booking history pager, choosing between the upcoming and the
 * previous reservations paging lists by the page index. For that page, the refresh load state and
 * item count pick one of four views: shimmer placeholders, an empty-list message on error, the
 * same message on zero items, or a lazy list of booking rows. Row callbacks do no work themselves.
 * They write the tapped reservation's data and a request flag into MutableState holders handed in
 * by the owner, which reads them to open dialogs or call the favourite API. A pull-refresh
 * indicator overlays every branch.
 */
package com.alvarix.ui.booking_history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerScope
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
import com.alvarix.model.Reservation
import com.alvarix.pull_refresh.PullRefreshIndicator
import com.alvarix.pull_refresh.PullRefreshState
import com.alvarix.pull_refresh.pullRefresh
import com.alvarix.ui.order_history.EmptyOrderListView
import com.alvarix.ui.theme.tranparent

// Content of one page of the booking history pager (page 0: upcoming, page 1: previous).
internal class BookingHistoryTabLambda(
    private val pullRefreshState: PullRefreshState,
    private val activeFlow: LazyPagingItems<Reservation>,
    private val completedFlow: LazyPagingItems<Reservation>,
    private val scale: Float,
    private val modifier: Modifier,
    private val navController: NavController,
    private val listOfFavRestaurants: SnapshotStateList<Int>,
    private val baseViewModel: BaseViewModel,
    private val selectedReservation: MutableState<Reservation?>,
    private val showCancelBookingDialog: MutableState<Boolean>,
    private val bookingId: MutableState<Int>,
    private val restaurantName: MutableState<String>,
    private val openRebookTable: MutableState<Boolean>,
    private val isResFavourite: MutableState<Boolean>,
    private val selectedRestaurantId: MutableState<Int>,
    private val isCallFavouriteApi: MutableState<Boolean>,
    private val isRefreshing: MutableState<Boolean>,
) {

    /**
     * Builds the rows of the lazy list for one page. Its parameters carry the same values as the
     * class properties, and invoke passes them straight through. Counts, items and load state all
     * come from the list chosen by page, so any page other than 0 is treated as the
     * previous-bookings page.
     */
    private fun LazyListScope.lazyColumnContent(
        page: Int,
        activeFlow: LazyPagingItems<Reservation>,
        completedFlow: LazyPagingItems<Reservation>,
        scale: Float,
        modifier: Modifier,
        navController: NavController,
        listOfFavRestaurants: SnapshotStateList<Int>,
        baseViewModel: BaseViewModel,
        selectedReservation: MutableState<Reservation?>,
        showCancelBookingDialog: MutableState<Boolean>,
        bookingId: MutableState<Int>,
        restaurantName: MutableState<String>,
        openRebookTable: MutableState<Boolean>,
        isResFavourite: MutableState<Boolean>,
        selectedRestaurantId: MutableState<Int>,
        isCallFavouriteApi: MutableState<Boolean>,
    ) {
        // The row count comes from the chosen paging list; for example, on page 1 with 25 loaded
        // completed bookings this is 25.
        val items = if (page == 0) {
            activeFlow.itemCount
        } else {
            completedFlow.itemCount
        }
        // The key is the row position itself, so a key stays with its index rather than with a
        // particular reservation when the list changes.
        items(
            count = items,
            key = { it },
        ) { bookingIndex ->
            val lastItem = if (page == 0) {
                // Reading an item by index through LazyPagingItems also tells Paging which
                // position is on screen, which is how scrolling near the end leads to the next
                // page being fetched.
                activeFlow[bookingIndex]
            } else {
                completedFlow[bookingIndex]
            }

            // A null entry is a not-yet-loaded placeholder, and no row content is emitted for it.
            if (lastItem != null) {
                // isHistory is true only for page 1. Each callback stores what the owner needs and
                // writes its request flag last. For example, cancelling copies the reservation,
                // its id and its restaurant name, then sets showCancelBookingDialog.
                BookingItemView(
                    lastItem = lastItem,
                    scale = scale,
                    modifier = modifier,
                    navController = navController,
                    listOfFavRestaurants = listOfFavRestaurants,
                    isHistory = page == 1,
                    baseViewModel = baseViewModel,
                    onShowCancelDialog = {
                        selectedReservation.value = lastItem
                        bookingId.value = lastItem.reservationId
                        restaurantName.value = lastItem.restaurantName
                        showCancelBookingDialog.value = true
                    },
                    onRebookTable = {
                        selectedReservation.value = lastItem
                        restaurantName.value = lastItem.restaurantName
                        openRebookTable.value = true
                    },
                    onFavoriteClicked = { isFavorite ->
                        isResFavourite.value = isFavorite
                        selectedRestaurantId.value = lastItem.restaurantId
                        isCallFavouriteApi.value = true
                    },
                )
            }
        }
        // Append state is taken from the same list as the rows, so the footer belongs to the page
        // being shown.
        val state = if (page == 0) {
            activeFlow.loadState
        } else {
            completedFlow.loadState
        }
        // Loading indicator at the end of the list while the next page is fetched
        if (state.append is LoadState.Loading) {
            // Added after the rows, so with 25 rows it becomes the 26th entry of the list.
            item {
                LoadingItemView(
                    scale = scale,
                )
            }
        }
    }

    /**
     * Branch order matters here. A refresh load outranks an error, and an error outranks an empty
     * list, so a failed refresh shows the empty-list view even if items from an earlier load are
     * still counted.
     */
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int,
    ) {
        Box(
            modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState),
        ) {
            // Both refresh states are read, but only the one for this page decides what is drawn.
            val activeRefresh = activeFlow.loadState.refresh
            val completedRefresh = completedFlow.loadState.refresh
            val refreshState = if (page == 0) activeRefresh else completedRefresh
            val pagingItems = if (page == 0) activeFlow else completedFlow
            // The same message serves both the error view and the zero-items view; only the title
            // differs between pages.
            val emptyMessage = if (page == 0) {
                "Seems like you don't have any upcoming bookings."
            } else {
                "Seems like you don't have any previous bookings."
            }
            // During a refresh load, four shimmer placeholders replace the list. showCancelButton
            // is true only on page 0.
            if (refreshState is LoadState.Loading) {
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                ) {
                    repeat(4) {
                        BookingHistoryShimmer(
                            showCancelButton = page == 0,
                        )
                    }
                }
            } else {
                if (refreshState is LoadState.Error) {
                    // The error and empty views sit in a vertically scrollable column that fills
                    // the box, so the nested-scroll based pullRefresh modifier on the Box still
                    // receives drags when there is nothing to list.
                    Column(
                        modifier = Modifier.fillMaxSize().background(tranparent)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        EmptyOrderListView(
                            scale = scale,
                            title = if (page == 0) "No Booking Currently" else "No Past Booking",
                            message = emptyMessage,
                        )
                    }
                } else {
                    // Reached only when this page's refresh state is neither Loading nor Error.
                    if (pagingItems.itemCount == 0) {
                        Column(
                            modifier = Modifier.fillMaxSize().background(tranparent)
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            EmptyOrderListView(
                                scale = scale,
                                title = if (page == 0) "No Booking Currently" else "No Past Booking",
                                message = emptyMessage,
                            )
                        }
                    } else {
                        // Horizontal padding grows with scale; at a scale of 1.5 it is 30 dp on
                        // each side.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize().padding(horizontal = (20 * scale).dp),
                        ) {
                            lazyColumnContent(
                                page,
                                activeFlow,
                                completedFlow,
                                scale,
                                modifier,
                                navController,
                                listOfFavRestaurants,
                                baseViewModel,
                                selectedReservation,
                                showCancelBookingDialog,
                                bookingId,
                                restaurantName,
                                openRebookTable,
                                isResFavourite,
                                selectedRestaurantId,
                                isCallFavouriteApi,
                            )
                        }
                    }
                }
            }
            // Declared last in the Box, so it draws on top of whichever branch was chosen. Its
            // spinner follows isRefreshing, not the paging load states.
            PullRefreshIndicator(
                refreshing = isRefreshing.value,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}
