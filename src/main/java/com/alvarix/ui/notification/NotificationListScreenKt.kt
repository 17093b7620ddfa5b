/*
 * Shows the signed-in user's system notifications as a date-grouped list under a row of filter
 * chips, and opens a screen chosen from the notification's title when a row is tapped.
 * NotificationListScreen asks BaseViewModel for the notifications once, then reads
 * systemNotifications while callApi is true. It copies a successful payload into local state and
 * then calls callNotificationRead. Before rows are emitted, the selected chip title narrows the
 * list by a case-insensitive substring match on each notification title. The private
 * navigateForNotification helper runs from each row's click handler and reads only the title and
 * order_id.
 */
package com.alvarix.ui.notification

import android.util.Log
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.Category
import com.alvarix.model.NotificationModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.getNotificationFilter
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.sort_filter.MaxDistance
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.formatTimestampZulu
import com.alvarix.utils.toFormattedDate
import com.google.gson.Gson
import resource.ResourceStatus

/**
 * All screen state is held in remember blocks, so it survives recomposition. The stickyHeader
 * calls further down need the ExperimentalFoundationApi opt-in declared here.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NotificationListScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    baseViewModel: BaseViewModel = hiltViewModel(),
) {
    val listOfFilters = remember { mutableStateListOf<Category>() }
    // The chip list is cleared and refilled on every composition pass, so it always mirrors what
    // getNotificationFilter() currently returns. selectedDistanceIndex only stays meaningful if
    // that function keeps the same order.
    listOfFilters.clear()
    listOfFilters.addAll(getNotificationFilter())
    // The index and the title are updated together by the chip click handler. The index only
    // drives the highlight, while the title drives the filter. They start as 0 and "All", which
    // skips filtering.
    var selectedDistanceIndex by remember {
        mutableIntStateOf(0)
    }
    var selectedDistanceTitle by remember {
        mutableStateOf("All")
    }
    var showEmptyView by remember { mutableStateOf(false) }
    // Holds the last successful payload. An ERROR response leaves it untouched, so earlier data
    // stays visible.
    val listOfNotifications = remember {
        mutableStateListOf<NotificationModel>()
    }

    // observeAsState re-reads the latest response on each recomposition, which is what lets the
    // callApi block react to status changes.
    val notificationsResponse =
        baseViewModel.systemNotifications.observeAsState().value
    // Gates both the response handling below and the loader at the end. It is set true when the
    // request is sent and false once SUCCESS or ERROR is seen.
    var callApi by remember { mutableStateOf(false) }
    // Keyed on Unit, so it runs once when the screen enters composition and not on recompositions.
    // With no logged-in user, no request is made and callApi stays false. No loader is shown, and
    // the list falls through to the empty-state item.
    LaunchedEffect(key1 = Unit) {
        if (MyApp.ourInstance.myPreferences.getLoggedInUser() != null) {
            baseViewModel.callSystemNotifications(
                MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString()
            )
            callApi = true;
        } else {
            showEmptyView = true;
        }
    }

    // This block runs during composition, and its state writes trigger another recomposition.
    // Clearing callApi first in SUCCESS and ERROR means each terminal response is handled once,
    // and later recompositions skip the block.
    if (callApi) {
        // A null response or null status reaches the else branch and leaves callApi true, so the
        // loader keeps showing until a status arrives.
        when (notificationsResponse?.status) {
            // Nothing to do while loading, because the loader at the end is already drawn whenever
            // callApi is true.
            ResourceStatus.LOADING -> {

            }

            ResourceStatus.SUCCESS -> {
                callApi = false
                // Clearing before addAll replaces the list instead of appending to it. If data is
                // null, the list ends up empty.
                listOfNotifications.clear()
                notificationsResponse?.data?.let { listOfNotifications.addAll(it) }
                showEmptyView = listOfNotifications.size == 0
                // The rows now shown are marked read on the server.
                baseViewModel.callNotificationRead(MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString())
                Log.e(
                    "TAG",
                    "NotificationListScreen: " + Gson().toJson(notificationsResponse?.data) + "}"
                )
            }

            // An error keeps whatever rows were already held and only stops the loader.
            ResourceStatus.ERROR -> {
                callApi = false
                showEmptyView = listOfNotifications.size == 0

            }

            else -> {

            }
        }
    }

    // Every dp and sp size below is multiplied by scale. For example, with scale 1.5 the 16
    // horizontal padding becomes 24.dp and the 20.sp header font becomes 30.sp.
    WithDesignScale { scale ->

        Scaffold(
            topBar = {
                Box(
                    modifier = modifier
                        .background(white)
                        .padding(horizontal = (16 * scale).dp)
                ) {
                    // The back action pops the nav back stack and does nothing else.
                    HeaderViewWithCenterTitleAndBack(
                        scale = scale,
                        modifier = modifier.padding(horizontal = (8 * scale).dp),
                        title = stringResource(R.string.notifications),
                        textAlign = TextAlign.Start,
                        onBackClick = {
                            navController.popBackStack()
                        },
                        fontSize = 20.sp * scale
                    )
                }
            },
            containerColor = offWhite,
        ) { innerPadding ->
            Column(
                modifier = modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .padding(top = (20 * scale).dp)
                    .padding(horizontal = (20 * scale).dp)
            ) {
                // One LazyColumn holds the chip row, the sticky date headers and the notification
                // rows. The chip row therefore scrolls away with the list, while date headers pin
                // to the top.
                LazyColumn {
                    item {
                        LazyRow(
                            modifier = modifier
                                .padding(vertical = (8 * scale).dp)
                                .fillMaxWidth()
                        ) {
                            // Every chip gets isDisabled = true. The click lambda stores both the
                            // index and the title, so the filter below can use the title without
                            // looking it up in listOfFilters.
                            itemsIndexed(listOfFilters) { index, distance ->
                                MaxDistance(
                                    size = scale,
                                    itemViewState = distance,
                                    isSelected = index == selectedDistanceIndex,
                                    isDisabled = true
                                ) {
                                    selectedDistanceIndex = index
                                    selectedDistanceTitle = distance.title.toNonNullString()

                                }
                            }
                        }
                    }

                    // The filter is recomputed each time the lazy content is built. For example,
                    // the title "Order" keeps "Your order was accepted" because contains ignores
                    // case here. The "All" check uses case-sensitive equals, so a chip titled
                    // "all" would filter by substring instead of showing everything.
                    var filteredNotifications: List<NotificationModel> = listOfNotifications
                    if (!selectedDistanceTitle.equals("All")) {
                        filteredNotifications = listOfNotifications.filter {
                            it.title.toNonNullString().contains(selectedDistanceTitle, true)
                        }
                    }

                    Log.e("TAG", "list: " + Gson().toJson(filteredNotifications))

                    // A single item fills the viewport with the image stack and the message. It
                    // appears before any data arrives, for a logged-out user, and when the filter
                    // matches nothing.
                    if (filteredNotifications.isEmpty()) {
                        item {
                            Box(
                                modifier = modifier
                                    .fillParentMaxSize()
                                    .verticalScroll(rememberScrollState()),
                                contentAlignment = Alignment.Center
                            ) {
                                Column {
                                    Box(modifier = modifier.align(Alignment.CenterHorizontally)) {
                                        Image(
                                            painter = painterResource(R.drawable.ic_shape),
                                            contentDescription = null,
                                            modifier = modifier.size((200 * scale).dp)
                                        )
                                        Image(
                                            painter = painterResource(R.drawable.ic_favourite_empty),
                                            contentDescription = null,
                                            modifier = modifier.align(Alignment.BottomCenter)
                                        )
                                    }
                                    CommonTextViewSize16(
                                        modifier = modifier
                                            .alpha(0.5f)
                                            .padding(top = (50 * scale).dp),
                                        text = "You have no new notifications.\n" +
                                                "Your notifications will appear here once you receive them.",
                                        fontSize = 16.sp * scale,
                                        fontWeight = FontWeight(600),
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                        }
                    } else {
                        // A header is emitted whenever an item's formatted date differs from the
                        // previous item's. Grouping is therefore only correct if the list is
                        // ordered by created. For example, dates A, A, B, A produce headers before
                        // items 0, 2 and 3, so date A appears twice.
                        filteredNotifications.forEachIndexed { idx, notification ->
                            val currentDate = notification.created.toNonNullString().toFormattedDate()
                            val previousDate = if (idx != 0) {
                                filteredNotifications.getOrNull(idx - 1)?.created
                                    ?.toNonNullString()
                                    ?.toFormattedDate()
                            } else null

                            // Item 0 always gets a header because previousDate is null for it.
                            if (idx == 0 || currentDate != previousDate) {
                                stickyHeader {
                                    CommonTextViewSize16(
                                        modifier = Modifier
                                            .background(offWhite)
                                            .fillMaxWidth()
                                            .padding(
                                                horizontal = (8 * scale).dp,
                                                vertical = (10 * scale).dp
                                            ),
                                        text = currentDate,
                                        fontSize = 20.sp * scale,
                                        fontWeight = FontWeight(400),
                                        fontFamily = gilroySemiFont,
                                        textAlign = TextAlign.Start
                                    )
                                }
                            }

                            // The click modifier comes after the bottom padding, so the 12 gap
                            // under each card is not clickable. The background, border and inner
                            // padding all sit inside the clickable area.
                            item {
                                Column(
                                    modifier = modifier
                                        .fillMaxWidth()
                                        .padding(bottom = (12 * scale).dp)
                                        .debounceClickable {
                                            navigateForNotification(notification, navController = navController)
                                        }
                                        .background(white, RoundedCornerShape((12 * scale).dp))
                                        .border(
                                            (1 * scale).dp,
                                            if (notification.status) outline_grey else tranparent,
                                            RoundedCornerShape((12 * scale).dp)
                                        )
                                        .padding(
                                            horizontal = (15 * scale).dp,
                                            vertical = (20 * scale).dp
                                        )
                                ) {
                                    Row(
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        CommonTextViewSize14(
                                            modifier = modifier.weight(1f),
                                            text = notification.title.toNonNullString(),
                                            fontSize = 14.sp * scale,
                                            fontWeight = FontWeight(400),
                                            color = if (!notification.status) mateBlack.copy(alpha = 0.5f) else mateBlack,
                                            lineHeight = 21.sp * scale,
                                            fontFamily = gilroySemiFont,
                                            textAlign = TextAlign.Start
                                        )

                                        // The row date uses formatTimestampZulu with a fixed
                                        // dd/MM/yyyy pattern. This is separate from the
                                        // toFormattedDate text used for the section headers.
                                        CommonTextViewSize14(
                                            text = formatTimestampZulu(notification.created, "dd/MM/yyyy").toNonNullString(),
                                            fontSize = 12.sp * scale,
                                            fontWeight = FontWeight(400),
                                            color = if (!notification.status) mateBlack.copy(alpha = 0.5f) else mateBlack,
                                            lineHeight = 21.sp * scale,
                                            fontFamily = gilroyNormalFont,
                                            textAlign = TextAlign.End
                                        )
                                    }
                                    CommonTextViewSize14(
                                        text = notification.content.toNonNullString(),
                                        fontSize = 12.sp * scale,
                                        fontWeight = FontWeight(if (notification.status) 600 else 400),
                                        color = if (notification.status) mateBlack else mateBlack.copy(alpha = 0.5f),
                                        lineHeight = 21.sp * scale,
                                        fontFamily = gilroyNormalFont,
                                        textAlign = TextAlign.Start
                                    )
                                }
                            }
                        }
                    }

                }
            }
        }

        // The loader is drawn after the Scaffold for as long as callApi is true, which covers the
        // whole span from the request until a SUCCESS or ERROR status is handled.
        if (callApi) {
            LoadingUiComponent(scale)
        }
    }


}

/**
 * Title keywords are checked in a fixed order, and the first matching group navigates and returns.
 * For example, "Reservation order accepted" goes to TRACK_ORDER because "order" is tested before
 * "reservation". A title matching no group causes no navigation.
 */
private fun navigateForNotification(
    it: NotificationModel,
    navController: NavController
) {
    val title = it.title.toNonNullString()
    if (title.contains("order", true)) {
        // Within order titles, "pending" or "accepted" goes to tracking and wins over "rejected"
        // or "delivered" if both appear. Both routes carry order_id as a path segment.
        if (title.contains("pending", true) || title.contains("accepted", true)) {
            navController.navigate("${NavigationItem.TRACK_ORDER.route}/${it.order_id}")
        } else if (title.contains("rejected", true) || title.contains("delivered", true)) {
            navController.navigate("${NavigationItem.RECEIPT.route}/${it.order_id}")
        } else navController.navigate(NavigationItem.ORDER_HISTORY.route)
        return
    }
    if (title.contains("reservation", true)) {
        navController.navigate(NavigationItem.BOOKING_HISTORY.route)
        return
    }

    // This is the last check, so it needs no return. "chat" is only reached when neither "order"
    // nor "reservation" appears in the title.
    if (title.contains("chat", true)) {
      navController.navigate(NavigationItem.ChatToRestaurantScreen.route)
    }

}
