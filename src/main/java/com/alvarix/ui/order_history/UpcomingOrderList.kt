/*
 * Shows the signed-in user's running orders as a paged, pull-to-refresh list of tappable cards.
 * UpcomingOrderList collects paging items from OrderHistoryViewModel and asks the view model to
 * refresh once when it enters composition. A pull flips a local flag, and an effect keyed on that
 * flag refreshes the paging items and clears it. While the first load runs, six shimmer rows are
 * shown. After that comes either an empty-state view or a LazyColumn of UpComingList cards, and a
 * tap on a card calls navigateToTrackOrder with that order.
 */
package com.alvarix.ui.order_history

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.model.OrderHistory
import com.alvarix.pull_refresh.PullRefreshIndicator
import com.alvarix.pull_refresh.pullRefresh
import com.alvarix.pull_refresh.rememberPullRefreshState
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonBox
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.ui.theme.orangeFF5F00
import com.alvarix.ui.theme.primaryColor
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.format
import com.alvarix.utils.formatTimestampZulu
import com.alvarix.utils.getDayOfMonthSuffix
import kotlinx.coroutines.delay

/**
 * Card for one running order: restaurant, total, order number, status, item count and date. A tap
 * opens the order's tracking screen.
 */
@Composable
fun UpComingList(
    modifier: Modifier = Modifier,
    history: OrderHistory = OrderHistory(),
    scale: Float = 0f,
    navController: NavController?,
) {
    // Every size multiplies by scale, so with the default scale of 0 the padding, elevation and
    // corner radius all collapse to 0 dp.
    CommonBox(
        modifier = modifier
            .fillMaxWidth()
            .debounceClickable(800L) { navigateToTrackOrder(navController, history) }
            .padding(vertical = 8.dp * scale),
        padding = PaddingValues(horizontal = 15.dp * scale, vertical = 18.dp * scale),
        elevation = 5.dp * scale,
        shape = RoundedCornerShape(10.dp * scale)
    ) {
        // The caller's modifier is reused on the column, rows, texts and spacers as well as on the
        // card, so anything the caller puts in it applies at every level.
        Column(modifier = modifier.padding(15.dp * scale)) {
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp * scale),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The name takes the width left over after the total and is cut to one line with
                // an ellipsis, so a long name never pushes the total off the card.
                Text(
                    text = history.restaurant?.restaurant_name.toNonNullString(),
                    modifier = modifier.weight(1f),
                    color = black,
                    fontSize = 18.sp * scale,
                    fontFamily = montserratSemiBoldFont,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The currency symbol is joined straight to the formatted grand total, with no
                // space between them.
                Text(
                    text = MyApp.currencySymbol + history.order_grand_total.format(),
                    color = mateBlack,
                    fontSize = 18.sp * scale,
                    fontFamily = montserratMediumFont,
                )
            }
            Spacer(modifier = modifier.height(21.dp * scale))
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp * scale),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_receipt_bill),
                    contentDescription = "",
                    modifier = modifier.size(24.dp * scale),
                    tint = primaryColor
                )
                // Weight 1 makes the order number fill the middle, which pins the status text to
                // the right edge.
                Text(
                    text = "Order No. " + history.order_number.toNonNullString(),
                    modifier = modifier.weight(1f),
                    color = black,
                    fontSize = 16.sp * scale,
                    fontFamily = montserratMediumFont,
                )
                Text(
                    text = history.status.toNonNullString(),
                    color = orangeFF5F00,
                    fontSize = 16.sp * scale,
                    fontFamily = montserratMediumFont,
                )
            }
            Spacer(modifier = modifier.height(21.dp * scale))
            // Day of month taken from the creation timestamp. If the timestamp can't be formatted,
            // day is null and the suffix below falls back to the one for day 1.
            val day = formatTimestampZulu(history.created, "d")?.toInt()
            val dayOfMonthSuffix = getDayOfMonthSuffix(day ?: 1)
            // Counts units, not lines: two cart lines with quantities 2 and 3 give "5 Items". A
            // null cart_view gives 0.
            val itemCount = history.cart_view?.sumOf { it.quantity } ?: 0
            // Single quotes mark the suffix as literal text in the date pattern, placing it
            // between the day number and the month name.
            CommonTextViewSize14(
                text = "$itemCount Items \u2022 " +
                        formatTimestampZulu(history.created, "d'$dayOfMonthSuffix' MMMM yyyy").toNonNullString(),
                fontSize = 14.sp * scale,
                fontWeight = FontWeight(500),
                color = colorResource(R.color.grey_8F8F8A).copy(alpha = 0.7f),
                lineHeight = 19.sp * scale,
                fontFamily = gilroyMediumBoldFont,
            )
        }
    }
}

/**
 * The signed-in user's running orders, paged, with pull to refresh. onRefreshing reports the
 * pull-to-refresh state to the tab.
 */
@Composable
fun UpcomingOrderList(
    modifier: Modifier = Modifier,
    model: OrderHistoryViewModel = hiltViewModel(),
    scale: Float = 0f,
    navController: NavController,
    onRefreshing: (Boolean) -> Unit = {},
) {
    // This one flag drives the indicator, the pull state and the refresh effect below.
    val isRefreshing = remember { mutableStateOf(false) }
    val upcomingOrderFlow = model.upcomingOrderFlow.collectAsLazyPagingItems()

    // Keyed on Unit, so it runs each time this list enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.refresh()
    }

    // The pull callback only raises the flag; the actual refresh is done by the effect keyed on
    // that flag.
    val state = rememberPullRefreshState(isRefreshing.value, {
        isRefreshing.value = true
    })

    // Restarts on each flag change and reports every value to onRefreshing, including the initial
    // false. When the flag is true it waits 1000 ms, refreshes the paging items and clears the
    // flag. Clearing it restarts the effect, which then reports false.
    LaunchedEffect(isRefreshing.value) {
        onRefreshing(isRefreshing.value)
        if (isRefreshing.value) {
            delay(timeMillis = 1000)
            upcomingOrderFlow.refresh()
            isRefreshing.value = false
        }
    }

    Box(modifier = Modifier.fillMaxSize().pullRefresh(state)) {
        // Only a refresh in the Loading state shows shimmer. NotLoading and Error both go to the
        // else branch, so a failed first load with no items shows the empty view.
        when (upcomingOrderFlow.loadState.refresh) {
            is LoadState.Loading -> {
                Column(
                    modifier = modifier
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 24.dp * scale),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Six fixed placeholder rows, scrollable in case they exceed the screen
                    // height.
                    for (i in 0 until 6) {
                        PreviousOrderShimmer(scale)
                    }
                }
            }

            else -> {
                // Also true after a successful load that returned no orders.
                if (upcomingOrderFlow.itemCount == 0) {
                    EmptyOrderListView(
                        scale = scale,
                        title = "No Ongoing Orders",
                        message = "You have no ongoing orders. Place an order to track it here."
                    )
                } else {
                    // Padding uses Modifier rather than the caller's modifier, so the list gets 24
                    // dp times scale on every side no matter what the caller passes.
                    LazyColumn(modifier = Modifier.padding(24.dp * scale)) {
                        // Keys are the positions 0 to itemCount - 1, so each key follows a slot
                        // rather than a particular order.
                        items(count = upcomingOrderFlow.itemCount, key = { index -> index }) { index ->
                            val history = upcomingOrderFlow[index]
                            // A slot whose item hasn't loaded yet returns null and is left blank.
                            if (history != null) {
                                UpComingList(
                                    modifier = modifier,
                                    history = history,
                                    scale = scale,
                                    navController = navController,
                                )
                            }
                        }
                    }
                }
            }
        }
        // Drawn last in the Box, so it sits on top of the list, centred at the top.
        PullRefreshIndicator(isRefreshing.value, state, Modifier.align(Alignment.TopCenter))
    }
}

/**
 * Opens the tracking screen of this order; the route takes the order id as its last segment.
 */
fun navigateToTrackOrder(navController: NavController?, history: OrderHistory) {
    // The order id is appended as the last path segment, so id 42 gives the track-order route
    // followed by "/42". A null navController means nothing happens.
    navController?.navigate(NavigationItem.TRACK_ORDER.route + "/" + history.id)
}
