/*
 * Shows a pull-to-refresh, paged list of past orders. PreviousOrderList collects the view model's
 * paging flow and asks the view model to refresh previous orders on first composition. It then
 * picks shimmer placeholders, an empty view, or a LazyColumn of PreviousList cards from the
 * refresh load state. Each card shows the restaurant, total, order number, mapped status, item
 * count and date; tapping it opens the receipt, and finished orders get a re-order button that
 * reports through onItemClick. Every dp and sp size is multiplied by scale, so callers pass the
 * same factor to all three composables.
 */
package com.alvarix.ui.order_history

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.model.OrderDetail
import com.alvarix.model.OrderHistory
import com.alvarix.pull_refresh.PullRefreshIndicator
import com.alvarix.pull_refresh.pullRefresh
import com.alvarix.pull_refresh.rememberPullRefreshState
import com.alvarix.ui.add_review.WriteReviewScreen
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonBox
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.green
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.orangeFF5F00
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.format
import com.alvarix.utils.formatTimestampZulu
import com.alvarix.utils.getDayOfMonthSuffix
import com.alvarix.utils.shimmerBackground
import kotlinx.coroutines.delay

/**
 * Card for one past order. The card body navigates to the receipt, while the re-order button hands
 * the order back to the caller through onItemClick instead of navigating.
 */
@Composable
fun PreviousList(
    modifier: Modifier = Modifier,
    history: OrderHistory = OrderHistory(),
    scale: Float = 0f,
    navController: NavController?,
    onItemClick: (Int, OrderHistory) -> Unit,
) {
    // Decides whether WriteReviewScreen is composed alongside the card; its onDismiss callback
    // resets this to false.
    var showReview by remember { mutableStateOf(false) }

    // Status mapping is case-insensitive, so "DELIVERED" and "delivered" both show "Collected" and
    // "failed" shows "Cancelled". Any other status is shown as-is through toNonNullString, and
    // this displayed text later picks the status colour.
    val status = when {
        history.status.equals("delivered", ignoreCase = true) -> "Collected"
        history.status.equals("failed", ignoreCase = true) -> "Cancelled"
        else -> history.status.toNonNullString()
    }

    // navController is asserted with !! here, so the review screen can only be shown when a
    // non-null controller was passed in.
    if (showReview) {
        // The review screen receives only the id, order type and cart lines copied by
        // toOrderDetail at the bottom of this file.
        val orderDetail = history.toOrderDetail()
        WriteReviewScreen(
            navController = navController!!,
            orderDetail = orderDetail,
            onDismiss = {
                showReview = false
            }
        )
    }

    // The padding comes after debounceClickable in the chain, so the 8 dp vertical margin is still
    // inside the clickable area; 800L is the value handed to debounceClickable for this card.
    CommonBox(
        modifier = modifier
            .fillMaxWidth()
            .debounceClickable(800L) {
                // Without a controller the tap does nothing. With one, the route is the receipt
                // route plus "/" and the id, e.g. id 42 gives RECEIPT.route + "/42".
                if (navController != null) {
                    navController.navigate(NavigationItem.RECEIPT.route + "/" + history.id)
                }
            }
            .padding(vertical = 8.dp * scale),
        showBorder = false,
        padding = PaddingValues(horizontal = 15.dp * scale, vertical = 18.dp * scale),
        elevation = 5.dp * scale,
        shape = RoundedCornerShape(10.dp * scale)
    ) {
        // The caller's modifier is reused here and on every child below, so anything the caller
        // puts in it is applied again to each inner element, not just to the card.
        Column(modifier = modifier.padding(15.dp * scale)) {
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp * scale),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // First promotion image of the restaurant, if it has any promotions
                val imageUrl = if (history.restaurant?.promotions.isNullOrEmpty()) {
                    ""
                } else {
                    // get(0) is only reached after the isNullOrEmpty check has ruled out a null or
                    // empty promotions list, so index 0 exists here.
                    history.restaurant?.promotions?.get(0)?.image_url
                }
                // The same placeholder drawable is used while loading and on error.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = "",
                    modifier = modifier
                        .size(24.dp * scale)
                        .shadow(
                            elevation = 5.dp * scale,
                            shape = CircleShape,
                            spotColor = black.copy(alpha = 0.2f)
                        )
                        .clip(CircleShape),
                    placeholder = painterResource(R.drawable.restaurant_banner_placeholder),
                    error = painterResource(R.drawable.restaurant_banner_placeholder),
                    contentScale = ContentScale.Crop
                )
                // weight(1f) lets the name take all leftover width, so the price stays pinned to
                // the end and a long name is cut to one line with an ellipsis.
                Text(
                    text = history.restaurant?.restaurant_name.toNonNullString(),
                    modifier = modifier.weight(1f),
                    color = black,
                    fontSize = 18.sp * scale,
                    fontFamily = FontFamily(Font(R.font.montserrat_semi_bold, FontWeight.SemiBold)),
                    textAlign = TextAlign.Start,
                    lineHeight = 19.sp * scale,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The currency symbol is read from MyApp and prefixed to the formatted grand
                // total.
                Text(
                    text = MyApp.currencySymbol + history.order_grand_total.format(),
                    color = mateBlack,
                    fontSize = 18.sp * scale,
                    fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Medium)),
                    lineHeight = 19.sp * scale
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
                // As with the restaurant name, weight(1f) pushes the status text to the end of the
                // row.
                Text(
                    text = "Order No. " + history.order_number.toNonNullString(),
                    modifier = modifier.weight(1f),
                    color = black,
                    fontSize = 16.sp * scale,
                    fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Medium)),
                    textAlign = TextAlign.Start,
                    lineHeight = 19.sp * scale
                )
                // The colour check compares the mapped text, so only delivered orders
                // ("Collected") are green; "Cancelled" and every other status are orange.
                Text(
                    text = status,
                    color = if (status == "Collected") green else orangeFF5F00,
                    fontSize = 16.sp * scale,
                    fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Medium)),
                    lineHeight = 19.sp * scale
                )
            }
            Spacer(modifier = modifier.height(21.dp * scale))

            // Extracts the day of the month from the creation timestamp as a number. If formatting
            // returns null, the suffix is computed for day 1 instead.
            val day = formatTimestampZulu(history.created, "d")?.toInt()
            // The suffix is later placed inside single quotes in the date pattern, so the
            // formatter emits it as literal text right after the day number.
            val dayOfMonthSuffix = getDayOfMonthSuffix(day ?: 1)
            // Counts units, not cart lines: two lines with quantities 2 and 3 give "5 Items". A
            // null cart gives 0.
            val itemCount = history.cart_view?.sumOf { it.quantity } ?: 0

            Row(
                modifier = modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CommonTextViewSize14(
                    text = "$itemCount Items",
                    fontSize = 14.sp * scale,
                    fontWeight = FontWeight(500),
                    color = colorResource(R.color.grey_8F8F8A).copy(alpha = 0.7f),
                    lineHeight = 19.sp * scale,
                    fontFamily = gilroyMediumBoldFont
                )
                // A 4 dp grey dot separating the item count from the date, using the same colour
                // and alpha as both texts.
                Box(
                    modifier = modifier
                        .padding(horizontal = 5.dp * scale)
                        .size(4.dp * scale)
                        .background(colorResource(R.color.grey_8F8F8A).copy(alpha = 0.7f), CircleShape)
                )
                // The pattern is built from the day suffix computed above. A null result from
                // formatTimestampZulu shows an empty string rather than failing.
                CommonTextViewSize14(
                    modifier = modifier.weight(1f),
                    text = formatTimestampZulu(history.created, "d'$dayOfMonthSuffix' MMMM yyyy") ?: "",
                    fontSize = 14.sp * scale,
                    fontWeight = FontWeight(500),
                    color = colorResource(R.color.grey_8F8F8A).copy(alpha = 0.7f),
                    lineHeight = 19.sp * scale,
                    fontFamily = gilroyMediumBoldFont,
                    textAlign = TextAlign.Start
                )
                // Uses the same raw status checks as the mapping above, so the re-order button
                // appears exactly for "Collected" and "Cancelled" orders.
                if (history.status.equals("delivered", ignoreCase = true) ||
                    history.status.equals("failed", ignoreCase = true)
                ) {
                    Box(
                        modifier = modifier
                            .debounceClickable(800L) {
                                // Passes 1 as the Int argument together with the whole history
                                // item. What 1 means is decided by the caller's onItemClick.
                                onItemClick(1, history)
                            }
                            .border(1.dp * scale, black, RoundedCornerShape(50.dp * scale))
                            .padding(horizontal = 12.dp * scale, vertical = 4.dp * scale),
                        contentAlignment = Alignment.Center
                    ) {
                        CommonTextViewSize14(
                            text = stringResource(R.string.re_order),
                            fontSize = 11.sp * scale,
                            fontWeight = FontWeight(500),
                            color = black,
                            lineHeight = 19.sp * scale,
                            fontFamily = montserratMediumFont
                        )
                    }
                }
            }
        }
    }
}

/**
 * Screen-level list that owns the paging items and the refresh flag, and renders one PreviousList
 * per loaded order.
 */
@Composable
fun PreviousOrderList(
    modifier: Modifier = Modifier,
    model: OrderHistoryViewModel = hiltViewModel(),
    scale: Float = 0f,
    navController: NavController,
    onItemClick: (Int, OrderHistory) -> Unit,
) {
    // This flag drives both the pull-refresh indicator and the effect below that performs the
    // reload.
    val isRefreshing = remember { mutableStateOf(false) }

    // The paging flow is collected into LazyPagingItems. Its loadState and itemCount drive every
    // branch of the layout below.
    val orderHistoryFlow = model.orderHistoryFlow.collectAsLazyPagingItems()

    val isLoading = remember { mutableStateOf(false) }

    // Keyed on Unit, so refreshPrevious runs once each time this composable enters composition,
    // not on recomposition.
    LaunchedEffect(Unit) {
        model.refreshPrevious()
    }

    // The onRefresh callback only sets the flag; the actual reload happens in the effect keyed on
    // that flag.
    val state = rememberPullRefreshState(isRefreshing.value, {
        isRefreshing.value = true
    })

    // The effect restarts whenever the flag changes. When it is true, it waits 1000 ms, triggers a
    // paging refresh and clears the flag; clearing restarts the effect with false, which does
    // nothing. The indicator therefore stays up for about one second, whatever the load time.
    LaunchedEffect(isRefreshing.value) {
        if (isRefreshing.value) {
            delay(timeMillis = 1000)
            orderHistoryFlow.refresh()
            isRefreshing.value = false
        }
    }

    Box(modifier = Modifier.fillMaxSize().pullRefresh(state)) {
        // Branches on the refresh load state only, so append loading never replaces the list with
        // shimmers.
        when (orderHistoryFlow.loadState.refresh) {
            is LoadState.Loading -> {
                Column(
                    modifier = modifier
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 24.dp * scale),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Six shimmer cards fill the screen during the initial load or a refresh.
                    for (i in 0 until 6) {
                        PreviousOrderShimmer(scale)
                    }
                }
            }

            is LoadState.Error -> {
                // A refresh error shows the same empty-orders message as a successful load with no
                // items.
                EmptyOrderListView(
                    scale = scale,
                    title = "No Past Orders",
                    message = "You have no past orders. Place an order to track it here."
                )
            }

            else -> {
                // This branch covers the NotLoading state; zero loaded items shows the empty view.
                if (orderHistoryFlow.itemCount == 0) {
                    EmptyOrderListView(
                        scale = scale,
                        title = "No Past Orders",
                        message = "You have no past orders. Place an order to track it here."
                    )
                } else {
                    LazyColumn(modifier = Modifier.padding(24.dp * scale)) {
                        // Items are keyed by position, not by order id.
                        items(count = orderHistoryFlow.itemCount, key = { index -> index }) { index ->
                            val historyList = orderHistoryFlow[index]
                            // Indexing LazyPagingItems also tells the paging library which
                            // position is being viewed, so it can load further pages. A null slot
                            // (a placeholder) renders nothing.
                            if (historyList != null) {
                                PreviousList(
                                    modifier = modifier,
                                    history = historyList,
                                    scale = scale,
                                    navController = navController,
                                    onItemClick = onItemClick
                                )
                            }
                        }
                        // Loading indicator while the next page is appended
                        if (orderHistoryFlow.loadState.append is LoadState.Loading) {
                            // The spinner is added as one extra trailing item, only while the next
                            // page is loading.
                            item {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 5.dp * scale),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    CircularProgressIndicator(
                                        modifier = Modifier.width(40.dp * scale),
                                        color = MaterialTheme.colorScheme.secondary,
                                        strokeWidth = 4.dp * scale,
                                        trackColor = primaryColor
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // The indicator is composed last in the Box, so it draws over the list, shimmer or empty
        // view at the top centre.
        PullRefreshIndicator(isRefreshing.value, state, Modifier.align(Alignment.TopCenter))
    }
}

/**
 * Loading placeholder for one card: a 120 dp square, three shimmer bars and two pill shapes.
 */
@Composable
fun PreviousOrderShimmer(
    scale: Float,
    modifier: Modifier = Modifier,
) {
    // The first padding acts as a margin outside the white rounded background; the second padding
    // insets the content inside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp * scale)
            .background(white, RoundedCornerShape(16.dp * scale))
            .padding(horizontal = 12.dp * scale, vertical = 8.dp * scale)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Like PreviousList, this reuses the passed modifier on every inner box, so a caller's
            // modifier repeats on each shimmer shape.
            Box(
                modifier = modifier
                    .size(120.dp * scale)
                    .shimmerBackground(RoundedCornerShape(10.dp * scale))
            )
            Column(modifier = modifier.padding(start = 6.dp * scale)) {
                Box(
                    modifier = modifier
                        .fillMaxWidth()
                        .height(18.dp * scale)
                        .shimmerBackground()
                )
                Box(
                    modifier = modifier
                        .padding(vertical = 5.dp * scale)
                        .fillMaxWidth()
                        .height(14.dp * scale)
                        .shimmerBackground()
                )
                Box(
                    modifier = modifier
                        .padding(vertical = 5.dp * scale)
                        .fillMaxWidth()
                        .height(14.dp * scale)
                        .shimmerBackground()
                )
                // Two 70 dp wide pills with 40 dp corner radius, spaced by the first pill's 5 dp
                // end padding.
                Row {
                    Box(
                        modifier = modifier
                            .padding(top = 5.dp * scale, end = 5.dp * scale)
                            .height(30.dp * scale)
                            .width(70.dp * scale)
                            .shimmerBackground(RoundedCornerShape(40.dp * scale))
                    )
                    Box(
                        modifier = modifier
                            .padding(top = 5.dp * scale)
                            .height(30.dp * scale)
                            .width(70.dp * scale)
                            .shimmerBackground(RoundedCornerShape(40.dp * scale))
                    )
                }
            }
        }
    }
}

/**
 * Copies only id, order_type and cart_view into the OrderDetail the review screen needs; any other
 * OrderDetail parameters keep their default values.
 */
private fun OrderHistory.toOrderDetail(): OrderDetail {
    return OrderDetail(
        id = this.id,
        order_type = this.order_type,
        cart_view = this.cart_view,
    )
}
