/*
 * Shows the user's table bookings on two swipeable pages, active and completed, each fed by its
 * own paged stream from BookingHistoryViewModel. BookingHistoryTab owns all screen state: the
 * visible page, pull-to-refresh, the cancel and book-again dialogs, and a pending favourite call
 * sent through BaseViewModel, whose result it writes back into a local list of favourite
 * restaurant ids. Each loaded reservation is drawn by BookingList, which does not act on taps
 * itself and only reports them through callbacks. A cancel or book-again tap stores the
 * reservation and opens a dialog, and a heart tap starts the favourite call. A successful cancel
 * sets the refresh flag, which reloads the visible page after a one-second pause.
 */
package com.alvarix.ui.booking_history

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.Reservation
import com.alvarix.model.Restaurant
import com.alvarix.pull_refresh.PullRefreshIndicator
import com.alvarix.pull_refresh.pullRefresh
import com.alvarix.pull_refresh.rememberPullRefreshState
import com.alvarix.ui.booking.TableBookingPage1
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.order_history.EmptyOrderListView
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.e1e1e1
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.green
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.red
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.transparent_white
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.formatTimestampZulu
import com.alvarix.utils.getDayOfMonthSuffix
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resource.Status

/**
 * Screen-level composable. model sends favourite toggles and exposes their result as LiveData, and
 * model1 supplies the active and completed paged flows. All mutable state lives here and is passed
 * down to BookingList rows, which report back through onItemClick and onFavouriteRestaurant.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BookingHistoryTab(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    model: BaseViewModel = hiltViewModel(),
    model1: BookingHistoryViewModel = hiltViewModel(),
) {
    // Both flows are collected whichever page is shown, so each keeps its own load state and items
    // while the other page is visible, and both can be refreshed independently.
    val activeHistoryFlow = model1.activeHistoryFlow.collectAsLazyPagingItems()
    val completedOrderFlow = model1.completedOrderFlow.collectAsLazyPagingItems()

    // Exactly two pages: index 0 is the active list and index 1 the completed list. Every branch
    // below compares currentPage or page against these two numbers.
    val pagerState = rememberPagerState(pageCount = { 2 })
    // animateScrollToPage is a suspend call, so the header taps need a coroutine scope tied to
    // this composition to launch it.
    val refreshingScope = rememberCoroutineScope()
    // derivedStateOf lets the header labels recompose only when the boolean result flips, not on
    // every read of the pager state.
    val isActiveTab by remember { derivedStateOf { pagerState.currentPage == 0 } }
    val isCompletedTab by remember { derivedStateOf { pagerState.currentPage == 1 } }

    // True only while the favourite call reports LOADING. It draws the centred spinner over the
    // list.
    var isLoading by remember { mutableStateOf(false) }
    var showDialog by remember { mutableStateOf(false) }
    var showTableBookingDialog by remember {
        mutableStateOf(false)
    }
    // The local list is cleared and refilled from the app-wide list on every recomposition, so the
    // app-wide list decides its contents on each pass. When the app-wide list is null, the local
    // list is refilled empty.
    val listOfFav = remember { mutableStateListOf<Int>() }
    listOfFav.clear()
    listOfFav.addAll(MyApp.ourInstance.listOfAllFavRestaurants ?: emptyList())
    // Holds the whole Reservation whose button was tapped last, and both dialogs read it. It stays
    // an empty Reservation until the first tap.
    var selectedReservationId by remember {
        mutableStateOf(Reservation())
    }
    // Copied from the tapped item only for the cancel action, just before the cancel dialog opens.
    var reservationId by remember { mutableStateOf("") }
    var restaurantName by remember {
        mutableStateOf("")
    }
    // isFavourite is the state being requested, not the current one. isFavouriteApi goes true when
    // a request is sent and false once SUCCESS or ERROR is seen, and only while it is true is the
    // LiveData result acted upon.
    var isFavourite by remember { mutableStateOf(false) }
    var isFavouriteApi by remember {
        mutableStateOf(false)
    }
    // An empty restaurantId means no heart has been tapped yet, and updateFavouriteView sends
    // nothing in that case.
    var restaurantId by remember {
        mutableStateOf("")
    }
    // Drives both the pull indicator and the delayed reload effect. It is set by a pull gesture or
    // by a successful cancel.
    var isRefreshing by remember { mutableStateOf(false) }

    // Builds the request from the current restaurantId and isFavourite, sends it, and opens the
    // result gate. Example: tapping the heart of restaurant 12 while it is not in listOfFav sets
    // isFavourite true, so the map carries restaurant_id "12" and is_favourite "1".
    fun updateFavouriteView() {
        if (restaurantId.toNonNullString() != "") {
            val map = HashMap<String, String>()
            map["restaurant_id"] = restaurantId
            map["customer_id"] = MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString()
            map["is_favourite"] = if (isFavourite) "1" else "0"
            model.callFavouriteActionApi(params = map)
            isFavouriteApi = true
        }
    }

    // Restarts whenever the flag changes. When true, it waits 1000 ms, then refreshes only the
    // flow of the page shown at that moment, then clears the flag. Clearing it relaunches the
    // effect with false, which does nothing, and hides the indicator.
    LaunchedEffect(key1 = isRefreshing) {
        if (isRefreshing) {
            delay(1000)
            if (pagerState.currentPage == 0) {
                activeHistoryFlow.refresh()
            } else {
                completedOrderFlow.refresh()
            }
            isRefreshing = false
        }
    }

    // Runs on first composition and on every page change. The first pass refreshes page 0, and
    // each switch to a page reloads that page's flow.
    LaunchedEffect(key1 = pagerState.currentPage) {
        if (pagerState.currentPage == 0) {
            activeHistoryFlow.refresh()
        } else {
            completedOrderFlow.refresh()
        }
    }

    // onRefresh only raises the flag. The reload itself is deferred to the effect keyed on
    // isRefreshing.
    val pullToRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { isRefreshing = true }
    )

    // The latest emitted result, null before any emission. A null value or status falls through to
    // the empty else branch below.
    val favouriteRestaurant by model.favouriteRestaurant.observeAsState(null)

    // Keep the local and app-wide favourite lists in sync with the result of the favourite call
    if (isFavouriteApi) {
        // LOADING only turns on the spinner and keeps the gate open, so a later SUCCESS or ERROR
        // value is still handled.
        when (favouriteRestaurant?.status) {
            Status.LOADING -> {
                isLoading = true
            }
            Status.SUCCESS -> {
                if (favouriteRestaurant?.data != null) {
                    val favourite = favouriteRestaurant?.data!!
                    try {
                        // A missing or non-numeric restaurant_id gives null here: neither list
                        // changes, but the gate is still closed below.
                        val id = favourite.restaurant_id?.toIntOrNull()
                        if (id != null) {
                            // Add only when the id is absent and the response says favourite;
                            // remove only when it is present and the response says not favourite.
                            // A repeated response therefore never adds the id twice, and other
                            // combinations change nothing. The app-wide list is skipped while
                            // null (the local list still changes); otherwise it is touched first,
                            // so if that call throws, the exception is caught and neither changes.
                            if (listOfFav.isNotEmpty() && listOfFav.contains(id)) {
                                if (!favourite.is_favourite) {
                                    MyApp.ourInstance.listOfAllFavRestaurants?.remove(id)
                                    listOfFav.remove(id)
                                }
                            } else if (favourite.is_favourite) {
                                MyApp.ourInstance.listOfAllFavRestaurants?.add(id)
                                listOfFav.add(id)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Closing the gate on SUCCESS keeps later recompositions, which still see the same
                // LiveData value, from applying the result again.
                isLoading = false
                isFavouriteApi = false
            }
            // On ERROR neither list changes. The heart icon is derived from list membership, so it
            // keeps showing the state from before the tap.
            Status.ERROR -> {
                isLoading = false
                isFavouriteApi = false
            }
            else -> {}
        }
    }

    // Shown while showDialog is set. The guest count is read from the selected reservation with
    // !!, so it must be non-null. onDismiss only closes the dialog, while a true cancel result
    // sets the refresh flag, which reloads the visible page after the effect's delay.
    if (showDialog) {
        CancelBooking(
            navController = navController,
            restaurantName = restaurantName,
            guest = selectedReservationId.guest_count!!,
            bookingId = reservationId,
            onDismiss = {
                showDialog = false
            },
            onCancelResult = {
                if (it) {
                    isRefreshing = true
                }
            }
        )
    }
    // Pre-fills a new booking from the selected reservation's restaurant and contact details. The
    // navigation controller is passed only when it is a NavHostController, otherwise null, and
    // seatsnos reads restaurant.no_of_guest with !!, so that value must be present.
    if (showTableBookingDialog) {
        TableBookingPage1(
            navHostController = navController as? NavHostController,
            restaurantId = selectedReservationId.restaurant?.id.toString(),
            restaurantName = selectedReservationId.restaurant?.restaurant_name.toString(),
            customerName = selectedReservationId.customer_name.toNonNullString(),
            customerEmail = selectedReservationId.booking_email.toNonNullString(),
            customermobileno = selectedReservationId.booking_phone.toNonNullString(),
            seatsnos = selectedReservationId.restaurant?.no_of_guest!!,
            onDismiss = {
                showTableBookingDialog = false
            }
        )
    }
    // scale comes from WithDesignScale and is multiplied into every dp and sp size below, so all
    // spacing and text grow or shrink together.
    WithDesignScale { scale ->
        Column(modifier = modifier.fillMaxSize()) {
            // Two equal-weight labels act as tabs. A tap animates the pager to that page, and the
            // page-change effect then reloads its flow. The label colours follow the derived
            // flags.
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = "Active",
                    modifier = Modifier
                        .weight(1f)
                        .clickable { refreshingScope.launch { pagerState.animateScrollToPage(0) } }
                        .padding((12 * scale).dp),
                    color = if (isActiveTab) mateBlack else colorResource(R.color.grey_8F8F8A),
                    fontFamily = gilroySemiFont,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = "Completed",
                    modifier = Modifier
                        .weight(1f)
                        .clickable { refreshingScope.launch { pagerState.animateScrollToPage(1) } }
                        .padding((12 * scale).dp),
                    color = if (isCompletedTab) mateBlack else colorResource(R.color.grey_8F8F8A),
                    fontFamily = gilroySemiFont,
                    textAlign = TextAlign.Center,
                )
            }
            // The pull-refresh modifier sits on the box around the pager, so a pull on either page
            // raises the refresh flag. The indicator and spinner are declared after the pager, so
            // they draw on top of it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .pullRefresh(pullToRefreshState)
            ) {
                // Each page picks its flow by index, and that flow's refresh load state chooses
                // between three views: shimmer placeholders, the empty message, or the list.
                HorizontalPager(state = pagerState) { page ->
                    val bookings = if (page == 0) activeHistoryFlow else completedOrderFlow
                    // While a page loads it shows shimmer cards; a failed or empty page shows its empty message.
                    val emptyMessage = if (page == 0) {
                        "Seems like you don't have any upcoming bookings."
                    } else {
                        "Seems like you don't have any previous bookings."
                    }
                    val refreshState = bookings.loadState.refresh
                    // While the first load or a refresh runs, four shimmer cards are shown. The
                    // second argument is true only on the completed page.
                    if (refreshState is LoadState.Loading) {
                        Column(
                            modifier = Modifier.verticalScroll(rememberScrollState()),
                        ) {
                            repeat(4) {
                                BookingHistoryShimmer(Modifier, page == 1)
                            }
                        }
                    } else if (refreshState is LoadState.Error || bookings.itemCount == 0) {
                        // A refresh error shows the same empty view as a list with no items.
                        // Example: a failed load on page 0 shows "No Booking Currently" until a
                        // pull or tab switch reloads it. Only the refresh state is checked, so
                        // append errors never reach this branch.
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
                    } else
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // Reading bookings[index] lets paging load further pages as the list nears
                        // its end, and an index not yet loaded returns null, which draws nothing.
                        // The heart callback passes the restaurant's current membership, and
                        // isFavourite is set to its inverse, so tapping a listed restaurant
                        // requests removal.
                        items(bookings.itemCount) { index ->
                            bookings[index]?.let { reservation ->
                                BookingList(
                                    scale = scale,
                                    reservation = reservation,
                                    modifier = modifier,
                                    isCompleted = page == 1,
                                    navController = navController,
                                    favouriteBooking = listOfFav,
                                    onItemClick = { item, action ->
                                        selectedReservationId = item
                                        when (action) {
                                            "cancel" -> {
                                                // The id and restaurant name are captured before
                                                // showDialog is set, so the dialog reads values from
                                                // this item on its first composition.
                                                reservationId = item.id.toNonNullString()
                                                restaurantName =
                                                    item.restaurant?.restaurant_name.toNonNullString()
                                                showDialog = true
                                            }
                                            "book_again" -> {
                                                // Book-again needs no extra copies: the dialog reads
                                                // everything from selectedReservationId, set just
                                                // above.
                                                showTableBookingDialog = true
                                            }
                                        }
                                    },
                                    onFavouriteRestaurant = { restaurant, addedToFavourite ->
                                        restaurantId = restaurant.id.toString()
                                        isFavourite = !addedToFavourite
                                        updateFavouriteView()
                                    }
                                )
                            }
                        }
                    }
                }
                // Visible while isRefreshing is true, including the one-second wait before the
                // reload.
                PullRefreshIndicator(
                    isRefreshing,
                    pullToRefreshState,
                    Modifier.align(Alignment.TopCenter)
                )
                // Covers the list only while the favourite call reports LOADING.
                if (isLoading) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    }
}

/**
 * Draws one reservation card. favouriteBooking holds favourite restaurant ids and decides the
 * heart icon, isCompleted changes the badges, labels and initial layout, and onItemClick receives
 * the reservation with the action string "cancel" or "book_again". It keeps no state besides its
 * own expand flag.
 */
@Composable
fun BookingList(
    scale: Float,
    reservation: Reservation,
    modifier: Modifier = Modifier,
    isCompleted: Boolean = false,
    navController: NavController?,
    favouriteBooking: List<Int> = emptyList(),
    onItemClick: (Reservation, String) -> Unit,
    onFavouriteRestaurant: (Restaurant, Boolean) -> Unit = { _, _ -> },
) {

    // true shows the compact view (ID and status under the title, full details hidden), and false
    // shows the full details. Completed cards start compact and active cards start expanded.
    // rememberSaveable keeps the choice when the state is saved and restored.
    var showDescription by rememberSaveable { mutableStateOf(isCompleted) }
    // A reservation without a restaurant looks up null, which is never in the list, so it shows
    // the unfavourite icon.
    val contains = favouriteBooking.contains(reservation.restaurant?.id)

    val fav = if (contains) {
        R.drawable.ic_favourite_heart
    } else {
        R.drawable.ic_unfavourite_heart
    }

    // Derives the status line, bottom description and colour from reservation.status, compared
    // case-insensitively. Example: "Approved" on the completed page gives "Completed" for both, in
    // green. "rejected" on the active page leaves status "" with the cancelled text in red. Any
    // other or null status counts as cancelled, and pending always leaves status empty.
    var status = ""
    var description = ""
    var color = mateBlack
    when {
        reservation.status.equals("pending", ignoreCase = true) -> {
            description =
                "Please wait for the restaurant to confirm your booking."
            color = mateBlack
        }
        reservation.status.equals("approved", ignoreCase = true) -> {
            when {
                isCompleted -> {
                    description = "Completed"
                    status = "Completed"
                }
                else -> {
                    description =
                        "Your booking at ${reservation.restaurant?.restaurant_name.toNonNullString()} is accepted."
                }
            }
            color = green
        }
        else -> {
            if (isCompleted)
                status = "Cancelled"
            description = "Your booking has been cancelled."
            color = red
        }
    }

    Column(
        modifier = modifier.animateContentSize()
    ) {
        // Uses the first promotion's image_url only when the restaurant exists and has at least
        // one promotion. Otherwise the model is an empty string.
        val imageUrl = if (reservation.restaurant != null) {
            if (!reservation.restaurant?.promotions.isNullOrEmpty()) {
                reservation.restaurant?.promotions?.get(0)?.image_url.toNonNullString()
            } else {
                ""
            }
        } else {
            ""
        }

        Box(
            modifier = modifier,
        ) {
            // The banner placeholder is shown while the image loads and again if loading fails.
            AsyncImage(
                model = imageUrl,
                contentDescription = "",
                modifier = modifier
                    .fillMaxWidth()
                    .height((150 * scale).dp),
                placeholder = painterResource(R.drawable.restaurant_banner_placeholder),
                error = painterResource(R.drawable.restaurant_banner_placeholder),
                contentScale = ContentScale.Crop,
            )
            // A 20% black layer of the same size as the banner, stacked on top of the image.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .height((150 * scale).dp)
                    .background(black.copy(alpha = 0.2f))
            )
            // Heart icon pinned to the banner's top-end corner. Its drawable is chosen from fav
            // above, and taps go through debounceClickable.
            Image(
                painter = painterResource(fav),
                contentDescription = "Favourite Image",
                modifier = modifier
                    .padding(top = (12 * scale).dp, end = (12 * scale).dp)
                    .debounceClickable {
                        // Membership is read again at tap time from the passed list. The tap
                        // does nothing when the reservation has no restaurant.
                        reservation.restaurant?.let { restaurant ->
                            onFavouriteRestaurant(
                                restaurant,
                                favouriteBooking.contains(restaurant.id)
                            )
                        }
                    }
                    .background(transparent_white, RoundedCornerShape((20 * scale).dp))
                    .size((30 * scale).dp, (30 * scale).dp)
                    .align(Alignment.TopEnd)
                    .padding((6 * scale).dp),
            )
        }

        // Card body. Its title row and compact block need a restaurant, but the date and contact
        // details below are shown either way.
        Column(
            modifier = modifier.padding(horizontal = (16 * scale).dp, vertical = (20 * scale).dp)
        ) {
            // Without a restaurant, the title row, badge and compact block are all skipped.
            if (reservation.restaurant != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = reservation.restaurant?.restaurant_name.toNonNullString(),
                        modifier = modifier.weight(0.8f),
                        color = mateBlack,
                        fontSize = 24.sp * scale,
                        fontWeight = FontWeight(500),
                        fontFamily = gilroySemiFont,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // Completed cards get a toggle chip that flips showDescription. Active cards
                    // get a rating badge instead, so their layout cannot be switched.
                    if (isCompleted) {
                        CommonTextViewSize14(
                            modifier = modifier
                                .widthIn(min = (90 * scale).dp)
                                .border(
                                    (1 * scale).dp,
                                    mateBlack,
                                    RoundedCornerShape((20 * scale).dp)
                                )
                                .clip(RoundedCornerShape((20 * scale).dp))
                                .clickable { showDescription = !showDescription }
                                .padding(horizontal = (8 * scale).dp, vertical = (4 * scale).dp),
                            text = if (showDescription) "Details" else "Hide",
                            fontSize = 12.sp * scale,
                            fontWeight = FontWeight(500),
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyMediumBoldFont,
                        )
                    } else {
                        Row(
                            modifier = modifier
                                .background(primaryColor, RoundedCornerShape((18 * scale).dp))
                                .padding(horizontal = (8 * scale).dp, vertical = (2 * scale).dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_fill_star),
                                contentDescription = "",
                                modifier = Modifier.size((12 * scale).dp),
                                tint = white,
                            )
                            // The restaurant is read with !!, and the enclosing branch has already
                            // checked that it is non-null.
                            CommonTextViewSize14(
                                modifier = modifier.padding(
                                    start = (4 * scale).dp,
                                    end = (4 * scale).dp
                                ),
                                text = "${reservation.restaurant!!.average_rating}",
                                fontSize = 14.sp * scale,
                                fontWeight = FontWeight(500),
                                color = white,
                                lineHeight = 21.sp * scale,
                                fontFamily = gilroyMediumBoldFont,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
                // The compact block's second line is the status text derived above, which is empty
                // for cards that are not completed.
                if (showDescription) {
                    CommonTextViewSize14(
                        text = "Reservation ID: " + reservation.booking_id.toNonNullString(),
                        fontSize = 14.sp * scale,
                        color = colorResource(R.color.grey_8F8F8A),
                        lineHeight = 21.sp * scale,
                        textAlign = TextAlign.Start,
                    )
                    MarginVertical(4, scale)
                    CommonTextViewSize14(
                        text = status,
                        fontSize = 14.sp * scale,
                        color = color,
                        lineHeight = 21.sp * scale,
                        textAlign = TextAlign.Start,
                    )
                }
            }

            // The day of month is taken from the created timestamp with pattern "d". If formatting
            // gives null, day 1 is used to choose the suffix.
            val day = formatTimestampZulu(reservation.created, "d")?.toInt()
            val dayOfMonthSuffix = getDayOfMonthSuffix(day ?: 1)

            // The full details are shown when the compact view is off, which is how active cards
            // start.
            if (!showDescription) {
                Column(
                    modifier = modifier.padding(top = (16 * scale).dp)
                ) {
                    CommonTextViewSize14(
                        text = "Reservation ID: " + reservation.booking_id.toNonNullString(),
                        fontSize = 14.sp * scale,
                        fontWeight = FontWeight(500),
                        color = colorResource(R.color.grey_8F8F8A),
                        lineHeight = 21.sp * scale,
                        fontFamily = gilroyMediumBoldFont,
                        textAlign = TextAlign.Start,
                    )
                    Row(modifier = modifier.padding(top = (16 * scale).dp)) {
                        CommonTextViewSize14(
                            text = "Requested:",
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyMediumBoldFont,
                            textAlign = TextAlign.Start,
                        )
                        // The suffix is wrapped in single quotes inside the pattern so the
                        // formatter prints it as literal text. Example: a booking created on the
                        // 3rd gives the day 3 followed by that suffix, then the month and year.
                        CommonTextViewSize14(
                            modifier = modifier.padding(start = (12 * scale).dp),
                            text = formatTimestampZulu(reservation.created,
                                "d'$dayOfMonthSuffix' MMM yyyy")
                                .toNonNullString(),
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyMediumBoldFont,
                            textAlign = TextAlign.Start,
                        )
                    }
                    Row(modifier = modifier.padding(top = (16 * scale).dp)) {
                        CommonTextViewSize14(
                            text = "Name:",
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyMediumBoldFont,
                            textAlign = TextAlign.Start,
                        )
                        CommonTextViewSize14(
                            modifier = modifier.padding(start = (14 * scale).dp),
                            text = reservation.customer_name.toNonNullString(),
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyMediumBoldFont,
                            textAlign = TextAlign.Start,
                        )
                    }
                    Row(modifier = modifier.padding(top = (16 * scale).dp)) {
                        CommonTextViewSize14(
                            text = "Date:",
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyMediumBoldFont,
                            textAlign = TextAlign.Start,
                        )
                        CommonTextViewSize14(
                            modifier = modifier.padding(start = (14 * scale).dp),
                            text = reservation.booking_date.toNonNullString(),
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyMediumBoldFont,
                            textAlign = TextAlign.Start,
                        )
                    }
                    Row(modifier = modifier.padding(top = (16 * scale).dp)) {
                        CommonTextViewSize14(
                            text = "Time:",
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyMediumBoldFont,
                            textAlign = TextAlign.Start,
                        )
                        CommonTextViewSize14(
                            modifier = modifier.padding(start = (14 * scale).dp),
                            text = reservation.booking_time.toNonNullString(),
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyMediumBoldFont,
                            textAlign = TextAlign.Start,
                        )
                    }
                    Row(modifier = modifier.padding(top = (16 * scale).dp)) {
                        CommonTextViewSize14(
                            text = "Guests:",
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyMediumBoldFont,
                            textAlign = TextAlign.Start,
                        )
                        CommonTextViewSize14(
                            modifier = modifier.padding(start = (8 * scale).dp),
                            text = reservation.guest_count.toNonNullString(),
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyMediumBoldFont,
                            textAlign = TextAlign.Start,
                        )
                    }
                    // Special instructions appear only when non-empty after null is turned into
                    // text, and are cut to three lines.
                    if (reservation.booking_instruction.toNonNullString() != "") {
                        CommonTextViewSize14(
                            modifier = modifier.padding(top = (16 * scale).dp),
                            text = "Special Instructions:  " + reservation.booking_instruction.toNonNullString(),
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            lineHeight = 21.sp * scale,
                            overflow = TextOverflow.Ellipsis,
                            fontFamily = gilroyMediumBoldFont,
                            textAlign = TextAlign.Start,
                            maxLines = 3,
                        )
                    }
                    // The amount line appears only when booking_amount and card_id are both
                    // non-empty. The card line below uses the same test, so the two lines always
                    // appear together.
                    if (!reservation.booking_amount.isNullOrEmpty() && !reservation.card_id.isNullOrEmpty()) {
                        CommonTextViewSize14(
                            modifier = modifier.padding(top = (16 * scale).dp),
                            text = "Paid Amount:  " + reservation.booking_amount.toNonNullString(),
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            lineHeight = 21.sp * scale,
                            overflow = TextOverflow.Ellipsis,
                            fontFamily = gilroyMediumBoldFont,
                            textAlign = TextAlign.Start,
                            maxLines = 1,
                        )
                    }
                    // The card number comes from card_view, and a missing card_view prints an
                    // empty number after the prefix.
                    if (!reservation.booking_amount.isNullOrEmpty() && !reservation.card_id.isNullOrEmpty()) {
                        CommonTextViewSize14(
                            modifier = modifier.padding(top = (16 * scale).dp),
                            text = "Card Payment: ** " + reservation.card_view?.card_number.toNonNullString(),
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            lineHeight = 21.sp * scale,
                            overflow = TextOverflow.Ellipsis,
                            fontFamily = gilroyMediumBoldFont,
                            textAlign = TextAlign.Start,
                            maxLines = 1,
                        )
                    }
                    HorizontalDivider(
                        modifier = modifier.padding(vertical = (20 * scale).dp),
                        thickness = (1 * scale).dp,
                        color = e1e1e1,
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(R.drawable.ic_mail_filled),
                            contentDescription = null,
                        )
                        CommonTextViewSize14(
                            modifier = modifier.padding(start = (10 * scale).dp),
                            text = reservation.booking_email.toNonNullString(),
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyMediumBoldFont,
                        )
                    }
                    Row(
                        modifier = modifier.padding(top = (20 * scale).dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_call_filled),
                            contentDescription = null,
                        )
                        CommonTextViewSize14(
                            modifier = modifier.padding(start = (10 * scale).dp),
                            text = reservation.booking_phone.toNonNullString(),
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyMediumBoldFont,
                        )
                    }
                    MarginVertical(20, scale)
                    // The cancellation reason appears only when the server supplied a non-empty
                    // one.
                    if (reservation.cancel_reason.toNonNullString() != "") {
                        CommonTextViewSize14(
                            modifier = modifier.padding(bottom = (16 * scale).dp),
                            text = "Reason:  " + reservation.cancel_reason.toNonNullString(),
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            lineHeight = 21.sp * scale,
                            overflow = TextOverflow.Ellipsis,
                            fontFamily = gilroyMediumBoldFont,
                            textAlign = TextAlign.Start,
                            maxLines = 3,
                        )
                    }
                    // Chooses the footer. Pending shows the description with a cancel button.
                    // Otherwise, restaurant_booktable equal to "yes" (case-insensitive, and false
                    // when null) shows the description with a book-again button. Any other case
                    // shows neither, so the approved or cancelled text is hidden for such
                    // restaurants.
                    if (reservation.status.equals("pending", ignoreCase = true)) {
                        Column {
                            Text(
                                text = description,
                                modifier = modifier.fillMaxWidth(),
                                color = color,
                                fontSize = 16.sp * scale,
                                fontWeight = FontWeight(700),
                                fontFamily = gilroyMediumBoldFont,
                                textAlign = TextAlign.Left,
                            )
                            MarginVertical(16, scale)
                            // The parent reacts to "cancel" by storing the reservation's id and
                            // restaurant name and opening the cancel dialog.
                            AppThemeButton(
                                scale = scale,
                                onClick = { onItemClick(reservation, "cancel") },
                                text = "Cancel Reservation",
                                modifier = modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = (30 * scale).dp),
                                shape = RoundedCornerShape((40 * scale).dp),
                                contentPadding = PaddingValues((12 * scale).dp),
                                fontSize = 14.sp * scale,
                                fontFamily = gilroySemiFont,
                            )
                        }
                    } else if (reservation.restaurant?.restaurant_booktable.equals("yes", ignoreCase = true)) {
                        Text(
                            text = description,
                            color = color,
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(700),
                            fontFamily = gilroyMediumBoldFont,
                            textAlign = TextAlign.Start,
                        )
                        MarginVertical(16, scale)
                        // The parent reacts to "book_again" by opening the table booking dialog
                        // for this reservation's restaurant.
                        AppThemeButton(
                            scale = scale,
                            onClick = { onItemClick(reservation, "book_again") },
                            text = stringResource(R.string.book_again),
                            modifier = modifier
                                .fillMaxWidth()
                                .padding(horizontal = (30 * scale).dp),
                            shape = RoundedCornerShape((40 * scale).dp),
                            contentPadding = PaddingValues((12 * scale).dp),
                            fontSize = 14.sp * scale,
                            fontFamily = gilroySemiFont,
                        )
                    }
                    // Bottom spacing closes every card, whichever footer branch ran.
                    MarginVertical(10, scale)
                }
            }
        }
    }
}
