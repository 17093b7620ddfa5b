/*
 * Draws a booking history screen with two swipeable pages: active bookings and completed bookings.
 * Two tab buttons above the pager scroll it to page 0 or page 1. Each tab's highlight is read from
 * the upcomingClicked and previousClicked states, which are not written here, so the caller must
 * keep them in step with pagerState. Each page lists lazily paged UserData items as ReservationRow
 * entries. Tapping a row writes into the caller-owned mutable states and hands them to
 * changeReservationDetail. A loading overlay covers the screen while loadingFavouriteRst is true.
 */
package com.alvarix.ui.booking_history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import com.alvarix.base.BaseViewModel
import com.alvarix.data.model.UserData
import com.alvarix.pull_refresh.PullRefreshState
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.White
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.utils.debounceClickable
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every size is multiplied by scale: with scale 1.2, a tab is 60dp tall and its label is 16.8sp.
 * All selection and dialog state arrives as MutableState owned by the caller, so changes made here
 * are seen by the screen that passes them in.
 */
@Composable
fun BookingHistoryTabContent(
    scale: Float,
    modifier: Modifier,
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    upcomingClicked: State<Boolean>,
    previousClicked: State<Boolean>,
    pullRefreshState: PullRefreshState,
    activeFlow: LazyPagingItems<UserData>,
    completedFlow: LazyPagingItems<UserData>,
    navController: NavController,
    listOfFavRestaurants: SnapshotStateList<Int>,
    baseViewModel: BaseViewModel,
    selectedReservation: MutableState<UserData?>,
    showCancelBookingDialog: MutableState<Boolean>,
    bookingId: MutableState<Int>,
    restaurantName: MutableState<String>,
    openRebookTable: MutableState<Boolean>,
    isResFavourite: MutableState<Boolean>,
    selectedRestaurantId: MutableState<Int>,
    isCallFavouriteApi: MutableState<Boolean>,
    isRefreshing: MutableState<Boolean>,
    loadingFavouriteRst: MutableState<Boolean>,
) {
    // The Box stacks three layers in draw order: the animated background, the tab-and-pager
    // column, then the optional loading overlay. Setting clip = false on its graphics layer keeps
    // this layer from clipping children that draw beyond its bounds.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { clip = false }
    ) {
        //Background For Screen
        AnimatedScreenBackground()

        // The same modifier parameter is chained again onto the Spacer, the tab Row and both tab
        // Boxes. Anything the caller puts in it, such as padding or a background, is applied at
        // every one of those levels, not just once on this column.
        Column(
            modifier = modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This is the gap above the tabs, for example 16 × 1.5 = 24dp when scale is 1.5.
            Spacer(modifier = modifier.height((16 * scale).dp))

            // Tabs for navigation between upcoming and previous bookings
            Row(
                modifier = modifier
                    .padding(
                        start = (20 * scale).dp,
                        top = (20 * scale).dp,
                        end = (20 * scale).dp,
                        bottom = (16 * scale).dp
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy((12 * scale).dp)
            ) {
                // Upcoming Tab
                Box(
                    modifier = modifier
                        .weight(1f)
                        .height((50 * scale).dp)
                        .background(
                            if (upcomingClicked.value) PrimaryColor else White,
                            RectangleShape
                        )
                        .debounceClickable {
                            // animateScrollToPage is a suspend function, so it is launched in the
                            // caller's scope instead of being run inside the click handler. Page 0
                            // is the active page because the pager below renders pageIndex 0 as
                            // the active list.
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(0)
                            }
                        }
                        .padding(vertical = (14 * scale).dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The label colour is the inverse of the tab background. A selected tab shows
                    // white text on PrimaryColor, and an unselected tab shows PrimaryColor text on
                    // white.
                    CommonTextViewSize14(
                        text = "Active",
                        fontSize = 14.sp * scale,
                        fontWeight = FontWeight(600),
                        colorRid = if (upcomingClicked.value) White else PrimaryColor,
                        lineHeight = 21.sp * scale,
                        fontFamily = gilroySemiFont
                    )
                }

                // Previous Tab
                Box(
                    modifier = modifier
                        .weight(1f)
                        .height((50 * scale).dp)
                        .background(
                            if (previousClicked.value) PrimaryColor else White,
                            RectangleShape
                        )
                        .debounceClickable {
                            coroutineScope.launch {
                                // Page 1 is any page that is not 0 in the pager below, which is
                                // the completed list. The tab index and the pager branch must
                                // change together.
                                pagerState.animateScrollToPage(1)
                            }
                        }
                        .padding(vertical = (14 * scale).dp),
                    contentAlignment = Alignment.Center
                ) {
                    CommonTextViewSize14(
                        text = "Completed",
                        fontSize = 14.sp * scale,
                        fontWeight = FontWeight(600),
                        colorRid = if (previousClicked.value) White else PrimaryColor,
                        lineHeight = 21.sp * scale,
                        fontFamily = gilroySemiFont
                    )
                }
            }

            // Pager for swipeable tabs
            HorizontalPager(
                modifier = Modifier.weight(1f),
                state = pagerState
            ) { pageIndex ->
                if (pageIndex == 0) {
                    // Upcoming Bookings Section
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        // Grid of reservations
                        LazyVerticalGrid(
                            modifier = Modifier.weight(1f),
                            columns = GridCells.Fixed(1),
                            contentPadding = PaddingValues(0.dp),
                            verticalArrangement = Arrangement.spacedBy(0.dp),
                            horizontalArrangement = Arrangement.spacedBy(0.dp),
                            content = {
                                activeFlow.apply {
                                    // The item count comes from activeFlow.itemCount. Reading
                                    // activeFlow[index] in the item content is what lets the
                                    // paging library load further pages as the user scrolls. A
                                    // null result, meaning a placeholder, draws nothing for that
                                    // slot.
                                    items(
                                        count = activeFlow.itemCount,
                                        itemContent = { index ->
                                            activeFlow[index]?.let { reservation ->
                                                if (reservation.all_bookings?.isNotEmpty() == true) {
                                                    // Only the first entry of all_bookings decides
                                                    // whether the reservation is shown. Its start_time
                                                    // has to be in ISO local date-time form
                                                    // (yyyy-MM-ddTHH:mm:ss, with no offset), because
                                                    // LocalDateTime.parse uses that format by default.
                                                    val startTime =
                                                        LocalDateTime.parse(reservation?.all_bookings?.get(0)?.start_time
                                                            ?: "")
                                                    val dateOnly =
                                                        startTime.toLocalDate() // Convert to LocalDate
                                                    // A reservation stays in the active list if it
                                                    // starts later than now, or if it falls on today's
                                                    // date even when its time has already passed. For
                                                    // example, a 09:00 booking for today viewed at 15:00
                                                    // is still shown, but a booking from yesterday is
                                                    // not. Filtered-out items and items with an empty
                                                    // all_bookings list still use a grid slot but draw
                                                    // nothing.
                                                    if (startTime.isAfter(LocalDateTime.now()) || dateOnly.isEqual(
                                                            LocalDate.now()
                                                        )
                                                    ) {
                                                        // On click, selectedReservation is assigned before
                                                        // changeReservationDetail runs. That call receives
                                                        // the same shared states (booking id, restaurant
                                                        // name, rebook and cancel flags, favourite flag and
                                                        // restaurant id) along with the favourites list.
                                                        // ReservationRow also gets listOfFavRestaurants
                                                        // directly, so favourite changes recompose the row.
                                                        ReservationRow(
                                                            reservation = reservation,
                                                            navController = navController,
                                                            onItemClicked = {
                                                                selectedReservation.value =
                                                                    reservation
                                                                changeReservationDetail(
                                                                    reservation,
                                                                    bookingId,
                                                                    restaurantName,
                                                                    openRebookTable,
                                                                    showCancelBookingDialog,
                                                                    isResFavourite,
                                                                    listOfFavRestaurants,
                                                                    selectedRestaurantId
                                                                )
                                                            },
                                                            listOfFavRestaurants = listOfFavRestaurants
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    )
                                }
                            }

                        )
                    }
                }
                else {
                    // Previous Bookings Section
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        // The completed page uses the same single-column grid, but it applies no
                        // date or all_bookings check. Every non-null item that completedFlow
                        // returns is rendered.
                        LazyVerticalGrid(
                            modifier = Modifier.weight(1f),
                            columns = GridCells.Fixed(1),
                            contentPadding = PaddingValues(0.dp),
                            verticalArrangement = Arrangement.spacedBy(0.dp),
                            horizontalArrangement = Arrangement.spacedBy(0.dp),
                            content = {
                                completedFlow.apply {
                                    // Each item is read through completedFlow[index] so that
                                    // scrolling triggers page loads. Clicks go through the same
                                    // selectedReservation and changeReservationDetail path as on
                                    // the active page, so the dialogs that follow treat both lists
                                    // alike.
                                    items(
                                        count = completedFlow.itemCount,
                                        itemContent = { index ->
                                            completedFlow[index]?.let { reservation ->

                                                ReservationRow(
                                                    reservation = reservation,
                                                    navController = navController,
                                                    onItemClicked = {
                                                        selectedReservation.value = reservation
                                                        changeReservationDetail(
                                                            reservation,
                                                            bookingId,
                                                            restaurantName,
                                                            openRebookTable,
                                                            showCancelBookingDialog,
                                                            isResFavourite,
                                                            listOfFavRestaurants,
                                                            selectedRestaurantId
                                                        )
                                                    },
                                                    listOfFavRestaurants = listOfFavRestaurants
                                                )
                                            }
                                        }
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }
        // Show a loading state while the favourite restaurant is being updated
        if (loadingFavouriteRst.value) {
            // Because this is the last child of the outer Box, the overlay draws above both the
            // tabs and the pager while loadingFavouriteRst is true.
            LoadingUiComponent(scale)
        }
    }
}
