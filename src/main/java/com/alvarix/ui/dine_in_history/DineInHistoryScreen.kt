/*
 * Shows one restaurant's dine-in history and keeps that restaurant's favourite flag in step
 * between the screen and the app-wide set of favourite IDs. DineInHistoryScreen decodes the
 * restaurant, collects both paging flows and owns every piece of mutable state, then hands it all
 * to DineInHistoryScreenContent with the design scale. A favourite toggle calls
 * updateFavouriteView, which fires the API and raises isCallFavouriteApi. While that flag is up,
 * the screen reads each favouriteRestaurant status, updates the local and global lists on success,
 * and drops the flag. DineInTabView and ActiveDienInHistoryRaw take their state and callbacks only
 * as arguments.
 */
package com.alvarix.ui.dine_in_history

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.paging.compose.collectAsLazyPagingItems
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.OrderHistoryData
import com.alvarix.pull_refresh.rememberPullRefreshState
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.google.gson.Gson
import kotlinx.coroutines.delay
import resource.Status

/**
 * Dine-in orders of the restaurant handed in as JSON: page 0 lists the active ones, page 1 the
 * completed ones, each from its own paging flow.
 */
@Composable
fun DineInHistoryScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    dienInRestaurantModel: String?,
    baseViewModel: BaseViewModel = hiltViewModel(),
    viewModel: DineInHistoryViewModel = hiltViewModel(),
) {
    // Keyed on the JSON string, so it is parsed again only when the argument changes. A null or
    // empty argument gives a null restaurant, and every favourite step below is then skipped.
    val restaurant = remember(dienInRestaurantModel) {
        dienInRestaurantModel?.takeIf { it.isNotEmpty() }
            ?.let { Gson().fromJson(it, DineInRestaurantModel::class.java) }
    }
    // Both flows are collected whichever page is showing, so the refresh below can reach either
    // list.
    val activeFlow = viewModel.activeHistoryFlow.collectAsLazyPagingItems()
    val completedFlow = viewModel.completedHistoryFlow.collectAsLazyPagingItems()
    // Page 0 is Active and page 1 is Completed, which matches the tab titles and the refresh
    // choice below.
    val pagerState = rememberPagerState(pageCount = { 2 })
    val coroutineScope = rememberCoroutineScope()
    val isRefreshing = remember { mutableStateOf(false) }
    val listOfFavRestaurants = remember { mutableStateListOf<DineInRestaurantModel>() }
    val isResFavourite = remember { mutableStateOf(false) }
    // An empty id means nothing is selected, and updateFavouriteView then sends nothing.
    val selectedRestaurantId = remember { mutableStateOf("") }
    // Gates the favouriteRestaurant handling below, so only results that arrive after a request
    // are applied.
    val isCallFavouriteApi = remember { mutableStateOf(false) }
    val loadingFavouriteRst = remember { mutableStateOf(false) }

    // Seeds the local list once from the global IDs. After one add the list is no longer empty, so
    // the check fails on later recompositions. A null global list also skips the seeding.
    if (restaurant != null && listOfFavRestaurants.isEmpty() &&
        MyApp.ourInstance.listOfAllFavRestaurants?.contains(restaurant.id) == true
    ) {
        // Adding to the snapshot list triggers recomposition. On that pass the isEmpty check
        // fails, so the restaurant is added only once.
        listOfFavRestaurants.add(restaurant)
    }

    // A pull keeps the indicator up for a second, then reloads the page on screen.
    LaunchedEffect(isRefreshing.value) {
        // Setting the flag back to false at the end restarts this effect with false, and that run
        // does nothing.
        if (isRefreshing.value) {
            delay(1000)
            // Only the page on screen reloads; the other list keeps the items it has loaded.
            if (pagerState.currentPage == 0) activeFlow.refresh() else completedFlow.refresh()
            isRefreshing.value = false
        }
    }
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = { isRefreshing.value = true }
    )

    // LiveData keeps its last value, so an earlier result can still be here. The
    // isCallFavouriteApi check below keeps it from being applied again.
    val favouriteRestaurant by baseViewModel.favouriteRestaurant.observeAsState(null)
    // This runs in composition, not in an effect, so it runs on every recomposition while the flag
    // is up. SUCCESS and ERROR lower the flag, so their changes apply only once.
    if (isCallFavouriteApi.value) {
        when (favouriteRestaurant?.status) {
            // The flag stays up, so the SUCCESS or ERROR that follows is still handled.
            Status.LOADING -> loadingFavouriteRst.value = true
            Status.SUCCESS -> {
                // The id arrives as text, so "42" becomes 42 and is compared with restaurant.id.
                // Text that is not a number gives null: the lists stay unchanged but the flags are
                // still cleared.
                val id = favouriteRestaurant?.data?.restaurant_id?.toIntOrNull()
                if (id != null && restaurant != null && id == restaurant.id) {
                    if (favouriteRestaurant?.data?.is_favourite == true) {
                        MyApp.ourInstance.listOfAllFavRestaurants?.add(id)
                        listOfFavRestaurants.add(restaurant)
                    } else {
                        // Removing the id from the global list as well stops the seeding check at
                        // the top from adding the restaurant back once the local list is empty.
                        MyApp.ourInstance.listOfAllFavRestaurants?.remove(id)
                        // Removes by id, so every entry for this restaurant goes.
                        listOfFavRestaurants.removeAll { it.id == id }
                    }
                }
                // Cleared whether or not the id matched, so a reply for another restaurant still
                // ends the loader.
                loadingFavouriteRst.value = false
                isCallFavouriteApi.value = false
            }
            // A failure leaves both favourite lists as they were.
            Status.ERROR -> {
                loadingFavouriteRst.value = false
                isCallFavouriteApi.value = false
            }
            else -> {}
        }
    }

    // WithDesignScale supplies the scale. The content object is rebuilt on each recomposition with
    // the current state holders and then invoked with that scale.
    WithDesignScale { scale ->
        DineInHistoryScreenContent(
            modifier, navController, pagerState, coroutineScope, pullRefreshState, activeFlow,
            completedFlow, restaurant, listOfFavRestaurants, baseViewModel, isResFavourite,
            selectedRestaurantId, isCallFavouriteApi, isRefreshing, loadingFavouriteRst
        )(scale)
    }
}

/** Sends the favourite state held in isResFavourite for the selected restaurant. */
internal fun updateFavouriteView(
    model: BaseViewModel,
    selectedRestaurantId: MutableState<String>,
    isResFavourite: MutableState<Boolean>,
    setIsCallFavouriteApi: MutableState<Boolean>
) {
    // With no id selected, nothing is sent and the result flag stays down.
    if (selectedRestaurantId.value.isNotEmpty()) {
        val map = HashMap<String, String>()
        map["restaurant_id"] = selectedRestaurantId.value
        map["customer_id"] = MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString()
        // isResFavourite holds the state being asked for: true sends "1" and false sends "0".
        map["is_favourite"] = if (isResFavourite.value) "1" else "0"
        model.callFavouriteActionApi(map)
        // Raised after the call, so the screen starts reading favouriteRestaurant statuses for
        // this request.
        setIsCallFavouriteApi.value = true
    }
}

/** The Active and Completed tabs; a tap hands the tab's index on. */
@Composable
internal fun DineInTabView(scale: Float, selectedIndex: Int, onTabClick: (Int) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().background(white)) {
        // Index 0 is Active and index 1 is Completed, the same numbering as the pager pages. Each
        // title has weight 1, so the two tabs split the width equally.
        listOf("Active", "Completed").forEachIndexed { index, title ->
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .clickable { onTabClick(index) }
                    .padding((12 * scale).dp),
                color = if (selectedIndex == index) mateBlack else grey8f8f8a,
                fontFamily = gilroySemiFont,
                fontSize = 16.sp * scale,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/** One dine-in order: restaurant, table, order number, status and total; the heart toggles the favourite. */
@Composable
internal fun ActiveDienInHistoryRaw(
    scale: Float,
    modifier: Modifier,
    data: OrderHistoryData,
    restaurant: DineInRestaurantModel?,
    listOfFavRestaurants: SnapshotStateList<DineInRestaurantModel>,
    onItemClick: (OrderHistoryData) -> Unit,
    onFavouriteClick: (DineInRestaurantModel, Boolean) -> Unit,
) {
    // The heart state comes from the shared local list, not from the order, so every row for the
    // same restaurant shows the same heart.
    val isFavourite = restaurant != null && listOfFavRestaurants.any { it.id == restaurant.id }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = (6 * scale).dp)
            .background(white, RoundedCornerShape((16 * scale).dp))
            .clickable { onItemClick(data) }
            .padding((16 * scale).dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = restaurant?.restaurantName.toNonNullString(),
                modifier = Modifier.weight(1f),
                color = mateBlack,
                fontFamily = gilroySemiFont,
                fontSize = 16.sp * scale,
            )
            // The heart is drawn only when a restaurant was decoded.
            if (restaurant != null) {
                // The callback gets the state before the tap: tapping an empty heart passes false.
                Icon(
                    painter = painterResource(if (isFavourite) R.drawable.ic_favourite_heart else R.drawable.ic_unfavourite_heart),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .size((22 * scale).dp)
                        .clickable { onFavouriteClick(restaurant, isFavourite) }
                )
            }
        }
        // Empty text falls back: a displayOrderId that gives "" with id 57 shows "Order #57". An
        // empty tableNumber uses table?.number instead.
        Text(
            text = "Order #${data.displayOrderId.toNonNullString().ifEmpty { data.id.toString() }}" +
                " · Table ${data.tableNumber.toNonNullString().ifEmpty { data.table?.number.toNonNullString() }}",
            color = grey8f8f8a,
            fontFamily = gilroyNormalFont,
            fontSize = 14.sp * scale,
        )
        Row {
            Text(
                text = data.orderStatus.toNonNullString(),
                modifier = Modifier.weight(1f),
                color = primaryColor,
                fontFamily = gilroyNormalFont,
                fontSize = 14.sp * scale,
            )
            // The currency symbol is put directly before the total, with no space between them.
            Text(
                text = MyApp.currencySymbol + data.total.toNonNullString(),
                color = mateBlack,
                fontFamily = gilroySemiFont,
                fontSize = 14.sp * scale,
            )
        }
    }
}
